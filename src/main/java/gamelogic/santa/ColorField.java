/*
 * Color picker bound to the initial color of a SANTAComponentLevelLister3Stars.
 */
package gamelogic.santa;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ColorField extends ColorPicker {
    final SANTAComponentLevelLister3Stars stars;

    ColorField(final SANTAComponentLevelLister3Stars stars, final Table table, final Skin skin) {
        this.stars = stars;
        super(table, skin);
    }

    @Override
    public final Color getColor() {
        return stars.color_initial;
    }

    @Override
    public final void onColorChanged(final Color color) {
        // The new color is copied into the existing Color object rather than replacing it, so
        // getColor and any other holder of color_initial see the change.
        stars.color_initial.set(color);
    }
}
