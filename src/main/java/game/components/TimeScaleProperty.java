/*
 * A slider from -10 to 30 in steps of 0.01 bound to a spine component's tS value, which can be
 * negative.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TimeScaleProperty extends SliderField
{
    final ComponentSpine spine;
    TimeScaleProperty(ComponentSpine spine, Table root, Skin skin, String name)
    {
        this.spine = spine;
        super(root, skin, name, -10f, 30f, 0.01f);
    }

    @Override
    public final float getValue()
    {
        return spine.tS;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        spine.tS = value;
    }
}
