/*
 * Select row bound to the texture's minification filter. It uses the current filter as its default
 * and writes each choice back after the superclass handles it.
 */
package app.editor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MinFilterRow extends GenericSelectRow {
    final MaterialEditor owner;

    MinFilterRow(MaterialEditor owner, Table parent, Skin skin, Class modelClass, String label) {
        this.owner = owner;
        super(parent, skin, modelClass, label);
    }

    @Override
    public final Object getDefaultValue() {
        return owner.material.getTexture().minFilter;
    }

    @Override
    public final void onSelected(Object selectedItem) {

        // Items must be texture filters; any other type fails this cast before the texture is
        // touched.
        Texture.TextureFilter newFilter = (Texture.TextureFilter) selectedItem;
        super.onSelected(newFilter);
        owner.material.getTexture().minFilter = newFilter;
    }
}
