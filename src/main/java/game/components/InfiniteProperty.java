/*
 * A checkbox row bound to the spawn component's config_infinite flag. isChecked reads the flag,
 * and each toggle writes it back after the base row handles the change.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class InfiniteProperty extends CheckBoxRow
{
    final ComponentSpawn spawn;
    InfiniteProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        this.spawn = spawn;
        // The field is assigned before super(...), so it is set if the superclass constructor
        // calls isChecked.
        super(root, skin, name);
    }

    @Override
    public final void onCheckedChanged(boolean b)
    {
        super.onCheckedChanged(b);
        spawn.config_infinite = b;
    }

    @Override
    public final boolean isChecked()
    {
        return spawn.config_infinite;
    }
}
