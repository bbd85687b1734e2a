package game.components;

import app.actors.InputListener;
import app.actors.InputEvent;
import app.actors.TweenActor;
import app.core.ProjectManager;
import axl.stages.StageManager;

/**
 * Hit-tests the tap against every listed actor
 * (in the actor's local coordinates) and on hit
 * loads the picked item into the target scenario.
 * Otherwise the parent listener handles the tap.
 */
final class WorldListerTouchListener extends InputListener {

    final ComponentWorldListerText component;

    WorldListerTouchListener(ComponentWorldListerText component) {
        this.component = component;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        for (TweenActor actor : this.component.actorsArray) {
            // Actors without bounds are skipped.
            if (actor.getBounds() == null) continue;
            // Bounds are in the actor's local space, so the tap is shifted by the actor's
            // position. component.touch is reused across taps.
            this.component.touch.a(x - actor.getX(), y - actor.getY());
            if (actor.getBounds().a(this.component.touch)) {
                // Each listed actor is treated as a VirtualWorldItemActor. The first hit loads its
                // item and consumes the event.
                StageManager.loadScenario(((VirtualWorldItemActor) actor).getItem(), null, ProjectManager.getCurrentProject().mScenarios.find(this.component.scenarioUUID), true);
                return true;
            }
        }
        // With no hit, the parent listener decides.
        return super.touchDown(event, x, y, pointer, button);
    }
}
