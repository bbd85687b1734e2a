/*
 * A change listener that calls the spawn component's updateActorFromEditor on every change event
 * it receives and does nothing else.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class UpdateActorListener extends ChangeListener
{
    final ComponentSpawn spawn;
    UpdateActorListener(ComponentSpawn spawn)
    {
        this.spawn = spawn;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        spawn.updateActorFromEditor();
    }
}
