/*
 * Check box row bound to the texture's mipmap generation flag. isChecked reads the flag, and each
 * toggle writes the new state back after the superclass handles it.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MipMapRow extends CheckBoxRow {
    final MaterialEditor owner;

    MipMapRow(MaterialEditor owner, Table parent, Skin skin, String label) {
        this.owner = owner;
        super(parent, skin, label);
    }

    @Override
    public final void onCheckedChanged(boolean newValue) {
        super.onCheckedChanged(newValue);
        owner.material.getTexture().genMipMaps = newValue;
    }

    @Override
    public final boolean isChecked() {
        return owner.material.getTexture().genMipMaps;
    }
}
