/*
 * Feeds the new-project workspace browser and handles its choice. listFiles flattens the workspace
 * map in EditorState into one handle per entry. Choosing a handle hides the browser dialog, sets
 * it as the workspace and creates the project under the typed name.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import java.util.ArrayList;

final class WorkspaceFileProvider implements FileChooserCallback {
    final NewProjectDialog newProjectDialog;
    final Dialog dialog;
    final String workspacePath;

    WorkspaceFileProvider(NewProjectDialog newProjectDialog, Dialog dialog, String projectName){
        this.newProjectDialog = newProjectDialog;
        this.dialog = dialog;
        this.workspacePath = projectName;
    }

    @Override
    public void onFileSelected(FileHandle file) {
        dialog.hide();
        System.out.println(file);
        EditorState.setWorkspace(file.toString());
        ProjectManager.createProject(workspacePath);
    }

    @Override
    public FileHandle[] listFiles()
    {
        // The first pass only counts entries so the array can be sized exactly. For example, two
        // keys with 2 and 3 entries give 5 handles.
        int numFiles = 0;
        for(java.util.Map.Entry<String, ArrayList<String>> list : EditorState.settings.workspaces.entrySet()) {
            for (String entry : list.getValue()) {
                numFiles++;
            }
        }
        FileHandle[] names = new FileHandle[numFiles];
        int i = 0;
        for(java.util.Map.Entry<String, ArrayList<String>> list : EditorState.settings.workspaces.entrySet()) {
            for (String entry : list.getValue()) {
                // Each handle's path joins the map key and the entry with "|".
                names[i] = new FileHandle(list.getKey()+"|"+entry);
                i++;
            }
        }
        return names;
    }

}
