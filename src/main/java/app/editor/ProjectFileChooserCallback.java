/*
 * Handles a file picked from the workspace listing. It closes the dialog, then loads the file as a
 * project unless one is already loaded, in which case it shows a message.
 */
package app.editor;

import app.core.GameApp;
import axl.stages.StageEditor;


import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

final class ProjectFileChooserCallback implements FileChooserCallback {
    final MainMenu menu;
    final Dialog dialog;

    ProjectFileChooserCallback(MainMenu menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onFileSelected(FileHandle selectedFile) {
        // The dialog is hidden on both paths, before the load or the message.
        dialog.hide();
        if (GameApp.isProjectLoaded()) {
            StageEditor.instance.showSystemMessage("Project already loaded");
        } else {
            GameApp.instance.world.loadProject(selectedFile);
        }
    }

    @Override
    public final FileHandle[] listFiles() {
        // Offers every entry of the workspace directory, not only project files.
        return EditorState.getWorkspaceHandle().list();
    }
}
