/*
 * Binds a 0-to-1 slider, step 0.01, to the brightness held by the picker's hue bar.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BrightnessSlider extends SliderField {

    BrightnessSlider(ColorPicker owner, Table table, Skin skin, String labelText) {
        this.owner = owner;
        super(table, skin, labelText, 0f, 1f, 0.01f);
    }

    final ColorPicker owner;

    @Override
    public final float getValue(){
        return owner.hueSelector.getBrightness();
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.hueSelector.setBrightness(value);
        // The color is rebuilt from hue, saturation and this brightness, with the shared color's
        // alpha, and passed to onColorChanged.
        owner.updateColor();
    }

}
