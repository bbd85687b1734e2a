/*
 * Text row bound to a sound entity's alias through its getter and setter.
 */
package app.editor;

import app.editor.io.SoundEntity;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoundAliasRow extends TextFieldRow {
    final SoundMaterialEditor owner;
    final SoundEntity material;

    SoundAliasRow(SoundMaterialEditor owner, String label, Table parent, Skin skin,
                        SoundEntity material) {
        // The entity is stored before the superclass constructor runs, so getInitialText can read
        // it; owner is set afterwards.
        this.material=material;
        super(label, parent, skin);
        this.owner = owner;
    }

    @Override
    protected final String getInitialText() {
        // Concatenation turns a null alias into the text "null".
        return ""+material.getAlias();
    }

    @Override
    protected final void onTextChanged(String newText) {
        super.onTextChanged(newText);
        material.setAlias(newText);
    }
}
