/*
 * Sets the lister's smoothing from a slider over 0 to 1 in steps of 0.01. Each change stores the
 * value and marks the component dirty.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the lister's smoothing factor, 0..1.
 */
final class SmoothingEditor extends SliderField {

    final ComponentWorldListerText component;

    SmoothingEditor(ComponentWorldListerText component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, 0f, 1f, 0.01f);
    }

    @Override
    public final float getValue() {
        return this.component.smoothing;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.component.smoothing = value;
        // Raised after the write so the flag covers the new smoothing value.
        this.component.setComponentIsDirty();
    }
}
