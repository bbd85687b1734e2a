/*
 * Gives the scene picker the files in the project's scenes directory. On a pick it loads that
 * scene by file name and hides the dialog held in menu.storage.
 */
package app.editor;

import app.core.ProjectManager;
import app.core.SceneLoader;

import com.badlogic.gdx.files.FileHandle;


final class SceneFileSource implements FileChooserCallback {

    final FileMenuListener listener;

    SceneFileSource(FileMenuListener fileMenuListener) {
        listener = fileMenuListener;
    }

    @Override
    public void onFileSelected(FileHandle filename) {
        SceneLoader.loadStage(filename.name(), true);
        listener.menu.storage.hide();
    }

    @Override
    public FileHandle[] listFiles() {
        return ProjectManager.getTypeDirectory(ClippedFileType.scenes).list();
    }
}
