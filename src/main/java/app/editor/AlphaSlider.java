/*
 * Binds a 0-to-1 slider, step 0.01, to the alpha channel of the owning picker's shared color, then
 * recomputes and reports the color through updateColor.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AlphaSlider extends SliderField {

    AlphaSlider(ColorPicker owner, Table table, Skin skin, String labelText) {
        // Assigned before the super call so the field is already set while the superclass
        // constructor runs.
        this.owner = owner;
        super(table, skin, labelText, 0f, 1f, 0.01f);
    }

    final ColorPicker owner;

    @Override
    public final float getValue(){
        return owner.color.a;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.color.a = value;
        owner.updateColor();
    }
}
