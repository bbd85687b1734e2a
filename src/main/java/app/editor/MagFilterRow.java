/*
 * Select row that shows and edits the magnification filter of the material's texture. It uses the
 * current filter as its default and writes each choice back.
 */
package app.editor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MagFilterRow extends GenericSelectRow {
    final MaterialEditor owner;

    MagFilterRow(MaterialEditor owner, Table parent, Skin skin, 
                        Class modelClass, String label) {
        this.owner = owner;
        super(parent, skin, modelClass, label);
    }

    @Override
    public final Object getDefaultValue() {
        return owner.material.getTexture().magFilter;
    }

    @Override
    public final void onSelected(Object selectedItem) {
        // Items must be texture filters; any other type fails this cast before anything is
        // changed.
        Texture.TextureFilter newFilter = (Texture.TextureFilter) selectedItem;
        super.onSelected(newFilter);
        owner.material.getTexture().magFilter = newFilter;
    }
}
