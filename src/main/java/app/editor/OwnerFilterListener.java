/*
 * Applies a new owner filter chosen in a browser's select box and rebuilds that browser.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OwnerFilterListener extends ChangeListener
{
	final ClippedFileBrowser owner;
	final SelectBox box;

	OwnerFilterListener(ClippedFileBrowser owner, SelectBox box)
	{
		this.owner = owner;
		this.box=box;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Stored in the static field, so this rebuild and every later one, in any browser, use it.
		ClippedFileBrowser.ownerFilter = (String) box.getSelected();
		this.owner.rebuild();
	}
}
