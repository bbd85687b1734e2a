/*
 * A slider from -125 to 125 in steps of 0.1 that reads and writes a touch area component's padX
 * value.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PadXProperty extends SliderField
{
    final TouchAreaComponent owner;
    PadXProperty(TouchAreaComponent owner, Table root, Skin skin, String name)
    {
        this.owner = owner;
        super(root, skin, name, -125f, 125f, 0.1f);
    }

    @Override
    public final float getValue()
    {
        return owner.padX;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The float is stored without rounding, so negative padding is kept as chosen.
        owner.padX = value;
    }
}
