/*
 * A slider from 0 to 512 in steps of 2 bound to a touch area component's touchwidth, which sets
 * the width of the outline boxes.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TouchWidthProperty extends SliderField
{
    final TouchAreaComponent owner;
    TouchWidthProperty(TouchAreaComponent owner, Table root, Skin skin, String name)
    {
        this.owner = owner;
        super(root, skin, name, 0f, 512f, 2f);
    }

    @Override
    public final float getValue()
    {
        return owner.touchwidth;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The stored width is used directly by the next draw, so a change shows on the following
        // frame.
        owner.touchwidth = value;
    }
}
