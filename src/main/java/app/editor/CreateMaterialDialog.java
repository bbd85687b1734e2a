/*
 * A text-input dialog that, once confirmed, appends a new sound material built from the typed text
 * to the opener's items list and flags the manager dirty.
 */
package app.editor;

import app.editor.io.DefinitionMaterialSound;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class CreateMaterialDialog extends TextInputDialog {
    final CreateMaterialListener2 parent;

    CreateMaterialDialog(CreateMaterialListener2 parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        parent.items.add(new DefinitionMaterialSound(textField.getText()));
        parent.owner.dirty = true;
    }
}
