/*
 * A slider from 0 to 10 in steps of 1 that reads and writes the column count of a touch area
 * component.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ColsProperty extends SliderField
{
    final TouchAreaComponent owner;
    ColsProperty(TouchAreaComponent owner, Table root, Skin skin, String name)
    {
        this.owner = owner;
        super(root, skin, name, 0f, 10f, 1f);
    }

    @Override
    public final float getValue()
    {
        return owner.cols;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The cast truncates toward zero, so a slider value of 2.9 stores 2.
        owner.cols = (int) value;
    }
}
