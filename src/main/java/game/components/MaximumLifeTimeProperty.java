/*
 * A slider bound to the spawn component's maximumLifeTime. It ranges from -1 to 15 in steps of 0.1
 * and is stored as a float without rounding.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaximumLifeTimeProperty extends SliderField
{
    final ComponentSpawn spawn;
    MaximumLifeTimeProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        // The lower bound of -1 lets the slider go below zero.
        super(root, skin, name, -1f, 15f, 0.1f);
    }

    @Override
    public final float getValue()
    {
        return spawn.maximumLifeTime;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        spawn.maximumLifeTime = value;
    }
}
