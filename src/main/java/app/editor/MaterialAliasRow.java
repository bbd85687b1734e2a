/*
 * Text row that edits the alias of a physics material definition. It shows the stored alias and
 * writes back each edit.
 */
package app.editor;

import app.editor.io.DefinitionMaterialPhysics;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaterialAliasRow extends TextFieldRow {
    final PhysicsMaterialEditor owner;
    final DefinitionMaterialPhysics material;

    MaterialAliasRow(PhysicsMaterialEditor owner, String label, Table parent, Skin skin,
                            DefinitionMaterialPhysics material) {
        // The material is set before the superclass constructor, so getInitialText can read it if
        // that constructor asks; owner is set only afterwards.
        this.material=material;
        super(label, parent, skin);
        this.owner = owner;
    }

    @Override
    protected final String getInitialText() {
        // Concatenation turns a null alias into the text "null".
        return ""+material.materialAlias;
    }

    @Override
    protected final void onTextChanged(String newText) {
        super.onTextChanged(newText);
        material.materialAlias = newText;
    }
}
