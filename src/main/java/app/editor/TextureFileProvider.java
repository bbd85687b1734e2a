/*
 * Supplies the texture manager's file browser with the files ending in png in the project's
 * textures directory. Choosing a file triggers no action here.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.files.FileHandle;

final class TextureFileProvider implements FileChooserCallback {
    final ProjectMenuListener projectListener;

    TextureFileProvider(ProjectMenuListener listener)
    {  this.projectListener = listener;
    }

    @Override
    public void onFileSelected(FileHandle file)
    {}

    @Override
    public FileHandle[] listFiles()
    {
        return ProjectManager.getTypeDirectory(ClippedFileType.textures).list("png");
    }
}
