/*
 * When the select box changes, makes its selected entry the workspace, hides the dialog holding
 * the browser and flags the project structure dialog for a rebuild.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectAndHideListener extends ChangeListener
{
	final ClippedFileBrowser editor;
	final SelectBox finalBox;

	SelectAndHideListener(final ClippedFileBrowser editor, final SelectBox finalBox)
	{
		this.editor = editor;
		this.finalBox = finalBox;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor actor)
	{
		EditorState.setWorkspace((String) this.finalBox.getSelected());
		((Dialog) this.editor.getParent()).hide();
		app.editor.ProjectStructureDialog.rebuildPending = true;
	}
}
