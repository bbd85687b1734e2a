/*
 * A tween actor of type VIRTUAL that wraps a project world item definition. It creates a saveable
 * bound to the given stage and attaches itself to that stage during construction.
 */
package game.components;

import app.actors.ActorType;
import app.actors.TweenActor;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

final class VirtualWorldItemActor extends TweenActor
{
    private final DefinitionProjectWorldItem item;
    public VirtualWorldItemActor(DefinitionProjectWorldItem item, SimulationStage stage)
    {
        this.actorType = ActorType.VIRTUAL;
        this.item = item;
        this.saveData = new ExplosionSaveable(stage);

        // Attaching runs last, after actorType, item and saveData are all set.
        attachToStage(stage);
    }

    public final DefinitionProjectWorldItem getItem()
    {
        return item;
    }
}
