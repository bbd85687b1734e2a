package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Checkbox for config_infinite. It reads its state from the spawn component each time.
 */
final class InfiniteProperty extends CheckBoxRow
{
    final ComponentSpawn spawn;
    InfiniteProperty(ComponentSpawn spawn, Table root, Skin skin, String name)
    {
        super(root, skin, name);
        this.spawn = spawn;
    }

    @Override
    public final void onCheckedChanged(boolean b)
    {
        super.onCheckedChanged(b);
        // The spawn flag is written after the base class has handled the change.
        spawn.config_infinite = b;
    }

    @Override
    public final boolean isChecked()
    {
        return spawn.config_infinite;
    }
}
