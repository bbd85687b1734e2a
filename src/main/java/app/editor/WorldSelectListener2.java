/*
 * Relays a world select box's changes to WorldContextSelector.onWorldSelected. It holds the box it
 * was made for and reads its current selection on every change event, so the item passed on may be
 * the selector's null placeholder rather than a project world.
 */
package app.editor;

import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class WorldSelectListener2 extends ChangeListener
{
	final WorldContextSelector			selector;
	final SelectBox < DefinitionProjectWorldItem >			selectBox;

	WorldSelectListener2 ( final WorldContextSelector selector_, final SelectBox < DefinitionProjectWorldItem >	selectBox_ )
	{
		selector = selector_;
		selectBox = selectBox_;
	}

	@Override
	public final void changed ( final ChangeEvent event, final Actor actor )
	{
		selector.onWorldSelected ( selectBox.getSelected ( ));
	}

}
