/*
 * Stores the selected entry in the browser's static owner filter and rebuilds the browser so the
 * new filter takes effect.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectedValueListener extends ChangeListener
{
	final ClippedFileBrowser editor;
	final SelectBox selectBox;

	SelectedValueListener(final ClippedFileBrowser editor, final SelectBox selectBox)
	{
		this.editor = editor;
		this.selectBox = selectBox;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		// A static field, so the filter is shared by every browser and kept across rebuilds.
		ClippedFileBrowser.ownerFilter = (String) this.selectBox.getSelected();
		editor.rebuild();
	}
}
