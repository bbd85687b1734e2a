/*
 * Select row bound to the pixmap format of the material's texture. It uses the stored format as
 * its default and writes each choice back.
 */
package app.editor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PixmapFormatRow extends GenericSelectRow {
    final MaterialEditor owner;

    PixmapFormatRow(MaterialEditor owner, Table parent, Skin skin, Class modelClass, String label) {
        this.owner = owner;
        super(parent, skin, modelClass, label);
    }

    @Override
    public final Object getDefaultValue() {
        return owner.material.getTexture().format;
    }

    @Override
    public final void onSelected(Object selectedItem) {
        // Items must be pixmap formats; any other type fails this cast before the texture changes.
        Pixmap.Format newFormat = (Pixmap.Format) selectedItem;
        super.onSelected(newFormat);
        owner.material.getTexture().format = newFormat;
    }
}
