/*
 * getValue reads from the parent DualSliderField rather than from the base slider. setValue
 * updates the base slider first and then stores the value in the parent, so the reported value and
 * the slider stay in step.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//Slider bound to the second value of a DualSliderField
final class MaxValueSlider extends SliderField {
    final DualSliderField parent;

    MaxValueSlider(DualSliderField dualSliderField, Table table, Skin skin, String labelText, float min, float max, float stepSize) {
        parent = dualSliderField;
        super(table, skin, labelText, min, max, stepSize);
    }

    @Override
    public final float getValue() {
        return parent.getSecondValue();
    }

    @Override
    public final void setValue(final float value) {
        super.setValue(value);
        parent.setSecondValue(value);
    }
}
