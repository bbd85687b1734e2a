/*
 * Collects a project name in a text prompt. Once the prompt is confirmed, it opens a second modal
 * dialog holding a file browser of workspaces. WorkspaceFileProvider receives the typed name,
 * handles the chosen workspace and creates the project.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class NewProjectDialog extends TextInputDialog {
    final ProjectMenuListener projectListener;
    NewProjectDialog(ProjectMenuListener listener, String title, Skin skin, String initialText)
    {
        super(title, skin, initialText);
        this.projectListener = listener;
    }

    @Override
    public void onConfirm()
    {
        super.onConfirm();
        final String projectName = textField.getText();
        // Enter and Escape close this workspace dialog with true or false results. Picking a
        // workspace in the browser hides it from inside WorkspaceFileProvider.
        final Dialog dialog=new Dialog("Select Workspace for new project", projectListener.menu.skin, "dialog");
        ClippedFileBrowser browser = new ClippedFileBrowser(projectListener.menu.skin, new WorkspaceFileProvider(this, dialog, projectName), ClippedFileType.workspace);
        dialog.key(Input.Keys.ENTER, true);
        dialog.key(Input.Keys.ESCAPE, false);
        dialog.setModal(true);
        dialog.add(browser);
        dialog.row();

        dialog.show(StageEditor.instance);
    }
}
