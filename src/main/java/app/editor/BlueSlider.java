/*
 * Binds a 0-to-1 slider, step 0.01, to the blue channel of the owning picker's shared color.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BlueSlider extends SliderField {

    BlueSlider(ColorPicker owner, Table table, Skin skin, String labelText) {
        this.owner = owner;
        super(table, skin, labelText, 0f, 1f, 0.01f);
    }

    final ColorPicker owner;

    @Override
    public final float getValue(){
        return owner.color.b;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.color.b = value;
        // applyRgb moves the hue bar and the HSB sliders to the new RGB before the color is
        // reported.
        owner.applyRgb();
    }
}
