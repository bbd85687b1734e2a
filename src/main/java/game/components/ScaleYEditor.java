/*
 * Sets the text's vertical scale from a slider over −1 to 5 in steps of 0.1. Zero lies inside that
 * range, so it needs the guard below.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Vertical scale of the text; a value of zero
 * is not stored.
 */
final class ScaleYEditor extends SliderField {

    final ComponentWorldListerText component;

    ScaleYEditor(ComponentWorldListerText component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, -1f, 5f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.component.scaleY;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // Moving from −0.1 to 0 leaves scaleY at −0.1, though the slider already shows 0.
        if (value != 0f) {
            this.component.scaleY = value;
        }
        // Runs even when zero was skipped, so every change marks the component dirty.
        this.component.setComponentIsDirty();
    }
}
