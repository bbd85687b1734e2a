/*
 * A slider from 1 to 60 in whole steps bound to the spawn component's config_waterRadius, stored
 * as an int.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WaterRadiusProperty extends SliderField
{
    final ComponentSpawn spawn;
    WaterRadiusProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        super(root, skin, name, 1f, 60f, 1f);
    }

    @Override
    public final float getValue()
    {
        return spawn.config_waterRadius;
    }

    @Override
    public final void setValue(float value)
    {
        super.setValue(value);
        spawn.config_waterRadius = (int) value;
        // Unlike the other spawn sliders, each change here also calls updateActorFromEditor, after
        // the value has been truncated to int, for example 7.9 to 7.
        spawn.updateActorFromEditor();
    }
}
