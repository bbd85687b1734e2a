/*
 * A slider bound to the spawn component's config_spawn_delay, from 0 to 5 in steps of 0.01, stored
 * as a float.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SpawnDelayProperty extends SliderField
{
    final ComponentSpawn spawn;
    SpawnDelayProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        super(root, skin, name, 0f, 5f, 0.01f);
    }

    @Override
    public final float getValue()
    {
        return spawn.config_spawn_delay;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The value is kept without rounding, so fractional delays such as 0.25 are stored as
        // chosen.
        spawn.config_spawn_delay = value;
    }
}
