/*
 * Shifts the text horizontally by a slider value between −155 and 155 in steps of 0.1. Each change
 * stores the offset and marks the component dirty.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Horizontal nudge applied to the text.
 */
final class FontOffsetXEditor extends SliderField {

    final ComponentWorldListerText component;

    FontOffsetXEditor(ComponentWorldListerText component, Table target, Skin skin, String propName) {
        // Set before super(...) so getValue() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin, propName, -155f, 155f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.component.fontOffsetX;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        this.component.fontOffsetX = value;
        this.component.setComponentIsDirty();
    }
}
