/*
 * Select row bound to the texture's vertical wrap mode. It uses the stored mode as its default and
 * writes each choice back after the superclass handles it.
 */
package app.editor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WrapVRow extends GenericSelectRow {
    final MaterialEditor owner;

    WrapVRow(MaterialEditor owner, Table parent, Skin skin, Class modelClass, String label) {
        this.owner = owner;
        super(parent, skin, modelClass, label);
    }

    @Override
    public final Object getDefaultValue() {
        return owner.material.getTexture().wrapV;
    }

    @Override
    public final void onSelected(Object selectedItem) {
        // Items must be texture wrap modes; any other type fails this cast before the texture
        // changes.
        Texture.TextureWrap newWrapMode = (Texture.TextureWrap) selectedItem;
        super.onSelected(newWrapMode);
        owner.material.getTexture().wrapV = newWrapMode;
    }
}
