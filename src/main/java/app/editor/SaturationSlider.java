/*
 * Binds a 0-to-1 slider, step 0.01, to the saturation held by the picker's hue bar; each change
 * rebuilds and reports the color through updateColor.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SaturationSlider extends SliderField {

    SaturationSlider(ColorPicker owner, Table table, Skin skin, String labelText) {
        this.owner = owner;
        super(table, skin, labelText, 0f, 1f, 0.01f);
    }

    final ColorPicker owner;

    @Override
    public final float getValue(){
        return owner.hueSelector.getSaturation();
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.hueSelector.setSaturation(value);
        owner.updateColor();
    }
}
