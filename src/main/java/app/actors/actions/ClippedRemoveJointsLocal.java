/*
 * Queues one physics job that clears the joints of the actor's body, and returns true on every
 * path of act, so it finishes in its first act call.
 */
package app.actors.actions;

import app.core.JobPhysicsToDo;
import app.core.JobPhysicsToDo.TYPES;

public class ClippedRemoveJointsLocal extends Action2 {
    private boolean removed;

    public ClippedRemoveJointsLocal() {
    }

    @Override
    public boolean act(float delta) {
        if (!removed) {
            // Set before the null checks, so a missing actor or body is skipped rather than
            // checked again each frame; reset and restart clear it.
            removed = true;
            if (this.getActor() == null)
                return true;
            if (this.getActor().getBody() == null)
                return true;

            JobPhysicsToDo jptd = new JobPhysicsToDo(new RemoveJointsJobCallback(ClippedRemoveJointsLocal.this));
            jptd.type = TYPES.BODY_CLEAR_JOINTS;
            jptd.bodyA = this.getActor().getBody();
            this.getActor().getStage().physicsSimulator.addJob(jptd);
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        removed = false;
    }

    @Override public void restart () {
        removed = false;
    }
}
