/*
 * Binds a 0-to-1 slider, step 0.01, to the red channel of the picker's shared color, then syncs
 * the HSB controls through applyRgb.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RedSlider extends SliderField {

    RedSlider(ColorPicker owner, Table table, Skin skin, String labelText) {
        this.owner = owner;
        super(table, skin, labelText, 0f, 1f, 0.01f);
    }

    final ColorPicker owner;

    @Override
    public final float getValue(){
        return owner.color.r;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.color.r = value;
        owner.applyRgb();
    }
}
