/*
 * File chooser callback that lists the project's scenes directory and, once a file is picked,
 * loads it as a stage and hides editor.mainMenu.storage.
 */
package axl.stages;

import app.editor.FileChooserCallback;

import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.ClippedFileType;

import com.badlogic.gdx.files.FileHandle;

final class SceneChooser implements FileChooserCallback
{
    final StageEditor editor;

    SceneChooser(StageEditor editor)
    {
        this.editor = editor;
    }


    @Override
    public final void onFileSelected(FileHandle file)
    {
        // Only the file's name, not its path, is passed, together with the flag true.
        SceneLoader.loadStage(file.name(), true);

        editor.mainMenu.storage.hide();
    }


    @Override
    public final FileHandle[] listFiles()
    {
        return ProjectManager.getTypeDirectory(ClippedFileType.scenes).list();
    }
}
