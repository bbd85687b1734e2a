/*
 * Opens a texture file dialog on each change event. The dialog is kept in a field so that the file
 * callback, which is given this listener, can hide it after a pick.
 */
package app.editor;

import app.editor.io.MaterialOwner;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TextureChooserListener extends ChangeListener {
    final MaterialEditor owner;
    final Skin skin;
    final MaterialOwner source;

    TextureManagerDialog dialog;

    TextureChooserListener(MaterialEditor owner, Skin skin, MaterialOwner source) {
        this.owner = owner;
        this.skin = skin;
        this.source = source;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A new dialog is built every time and replaces the previous reference.
        dialog = new TextureManagerDialog(skin, new TextureFileCallback(this), ClippedFileType.textures);
        dialog.show(StageEditor.instance);
    }
}
