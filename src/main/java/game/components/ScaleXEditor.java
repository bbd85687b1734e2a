/*
 * Sets the text's horizontal scale from a slider over −1 to 5 in steps of 0.1. Zero lies inside
 * that range, so it needs the guard below.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Horizontal scale of the text; a value of zero
 * is not stored.
 */
final class ScaleXEditor extends SliderField {

    final ComponentWorldListerText component;

    ScaleXEditor(ComponentWorldListerText component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, -1f, 5f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.component.scaleX;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // Moving from 0.1 to 0 leaves scaleX at 0.1, though the slider itself already shows 0.
        if (value != 0f) {
            this.component.scaleX = value;
        }
        // Runs even when zero was skipped, so the component is marked dirty on every change.
        this.component.setComponentIsDirty();
    }
}
