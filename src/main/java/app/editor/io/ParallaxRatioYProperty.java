/*
 * A slider from -2 to 2 in steps of 0.001 bound to the parallax offset's ratioY. getValue reads
 * the field, and setValue updates the slider first and then writes the value back to the offset.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ParallaxRatioYProperty extends SliderField {
    final DefinitionParallaxGroupOffset offset;

    ParallaxRatioYProperty(DefinitionParallaxGroupOffset offset, Table contentTable, Skin s, String title) {
        this.offset = offset;
        super(contentTable, s, title, -2, 2, 0.001f);
    }

    @Override
    public float getValue() {
        return offset.ratioY;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        offset.ratioY = value;
    }
}
