/*
 * A slider bound to the spawn component's spawnRandomize, from 0 to 5 in steps of 0.1, stored as a
 * float.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SpawnRandomizeProperty extends SliderField
{
    final ComponentSpawn spawn;
    SpawnRandomizeProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        super(root, skin, name, 0f, 5f, 0.1f);
    }

    @Override
    public final float getValue()
    {
        return spawn.spawnRandomize;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The value is kept without rounding, so a setting such as 1.5 is stored as chosen.
        spawn.spawnRandomize = value;
    }
}
