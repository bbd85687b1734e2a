/*
 * A slider from -10 to 10 in steps of 0.001 bound to the parallax offset's maxDstX. getValue reads
 * the field, and setValue updates the slider first and then writes the value back to the offset.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ParallaxMaxDstXProperty extends SliderField {
    final DefinitionParallaxGroupOffset offset;

    ParallaxMaxDstXProperty(DefinitionParallaxGroupOffset offset, Table contentTable, Skin s, String title) {
        this.offset = offset;
        super(contentTable, s, title, -10, 10, 0.001f);
    }

    @Override
    public float getValue() {
        return offset.maxDstX;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        offset.maxDstX = value;
    }
}
