/*
 * Name prompt for a new material. On confirm, it appends a DefinitionMaterial named with the typed
 * text to the manager's shared list and sets the manager's dirty flag, so the list refreshes on
 * the next frame.
 */
package app.editor;

import app.editor.io.DefinitionMaterial;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class MaterialNameDialog extends TextInputDialog {
    final CreateMaterialListener owner;

    MaterialNameDialog(CreateMaterialListener owner, String title, Skin skin, String hintText) {
        super(title, skin, hintText);
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        owner.materials.add(new DefinitionMaterial(textField.getText()));
        owner.owner.dirty = true;
    }
}
