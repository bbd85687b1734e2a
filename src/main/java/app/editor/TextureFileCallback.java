/*
 * Applies a picked texture file to the listener's material owner and closes the dialog. listFiles
 * offers the project's texture directory.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.DefinitionFileSourceTexture;


import com.badlogic.gdx.files.FileHandle;

final class TextureFileCallback implements FileChooserCallback {
    final TextureChooserListener owner;

    TextureFileCallback(TextureChooserListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFileSelected(FileHandle selectedFile) {
        // With no texture yet, a new definition is created; otherwise only the existing texture's
        // file name changes and its other settings stay.
        if (owner.source.getTexture() == null) {
            // create a new texture handle and apply it
            DefinitionFileSourceTexture newLocalSource = new DefinitionFileSourceTexture(selectedFile.name());
            owner.source.setMaterialTexture(newLocalSource);
        } else {
            owner.source.getTexture().setFilename(selectedFile.name());
        }

        owner.dialog.hide();
    }

    @Override
    public final FileHandle[] listFiles() {
        return ProjectManager.getTypeDirectory(ClippedFileType.textures).list();
    }
}
