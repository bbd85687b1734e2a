package game.components;

import app.editor.ColorPicker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Picks the initial text color. The picked color is
 * copied into the component's `color_initial` in place.
 */
final class ColorInitialEditor extends ColorPicker {

    final ComponentWorldListerText component;

    ColorInitialEditor(ComponentWorldListerText component, Table target, Skin skin) {
        this.component = component;
        super(target, skin);
    }

    @Override
    public final Color getColor() {
        // Returns the component's own Color instance, not a copy.
        return this.component.color_initial;
    }

    @Override
    public final void onColorChanged(Color color) {
        // Copied into the existing Color, so anything holding color_initial sees the change. No
        // dirty flag is set.
        this.component.color_initial.set(color);
    }
}
