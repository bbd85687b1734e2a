/*
 * A slider from 0 to 300 in whole steps bound to the spawn component's config_max_alive count,
 * which is stored as an int.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaxAliveProperty extends SliderField
{
    final ComponentSpawn spawn;
    MaxAliveProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        super(root, skin, name, 0f, 300f, 1f);
    }

    @Override
    public final float getValue()
    {
        return spawn.config_max_alive;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        // The cast truncates, so 12.7 becomes 12.
        spawn.config_max_alive = (int) value;
    }
}
