/*
 * A change listener that holds a spawn component reference but has an empty changed handler, so
 * attaching it has no effect on change events.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class NoOpListener extends ChangeListener
{
    final ComponentSpawn spawn;
    NoOpListener(ComponentSpawn spawn)
    {
        this.spawn = spawn;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
    }
}
