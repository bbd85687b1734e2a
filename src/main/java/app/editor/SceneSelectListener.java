/*
 * Forwards a scenario select box's choice to ScenarioTargetRow.setTarget. The box is raw-typed, so
 * the item is cast to DefinitionScenario, and any other item type would throw ClassCastException
 * there.
 */
package app.editor;

import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SceneSelectListener extends ChangeListener
{
	final ScenarioTargetRow	row;
	final SelectBox			selectBox;

	SceneSelectListener ( final ScenarioTargetRow row_, final SelectBox selectBox_ )
	{
		row = row_;
		selectBox = selectBox_;
	}

	@Override
	public final void changed ( final ChangeEvent event, final Actor actor )
	{
		row.setTarget ( ( DefinitionScenario ) selectBox.getSelected ( ));
	}
}
