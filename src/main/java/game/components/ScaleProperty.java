/*
 * A two-slider row bound to a spine component's sX and sY fields, each ranging from -3 to 3 in
 * steps of 0.01.
 */
package game.components;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleProperty extends DualSliderField
{
    final ComponentSpine spine;
    ScaleProperty(ComponentSpine spine, Table root, Skin skin, String name, String getScaleX, String getScaleY)
    {
        this.spine = spine;
        // The first slider maps to sX and the second to sY. The range includes negatives down to
        // -3.
        super(root, skin, name, getScaleX, getScaleY, -3, 3, 0.01f);
   }

    @Override
    public final float getFirstValue()
    {
        return spine.sX;
    }

    @Override
    public final void setFirstValue(float value)
    {
        super.setFirstValue(value);
        // Each setter updates the base slider first and then the matching spine field.
        spine.sX = value;
    }

    @Override
    public final float getSecondValue()
    {
        return spine.sY;
    }

    @Override
    public final void setSecondValue(float value)
    {
        super.setSecondValue(value);
        spine.sY = value;
    }
}
