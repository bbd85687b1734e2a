/*
 * Binds a color picker row to the material's shared color. The picker reads that color object, and
 * each change is copied into it and then sent to the preview if one exists.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ColorPropertyRow extends ColorPicker {
    final MaterialEditor owner;

    ColorPropertyRow(MaterialEditor owner, Table parent, Skin skin) {
        this.owner = owner;
        super(parent, skin);
    }

    @Override
    public final Color getColor() {
        return owner.material.getSharedColor();
    }

    @Override
    public final void onColorChanged(Color newColor) {
        super.onColorChanged(newColor);
        // Copies the components into the existing shared color rather than replacing it, so any
        // holder of that object sees the change.
        owner.material.getSharedColor().set(newColor.r, newColor.g, newColor.b, newColor.a);

        if (owner.preview != null) {
            owner.preview.setColor(owner.material.getSharedColor());
        }
    }
}
