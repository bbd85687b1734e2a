/*
 * Handler attached to the joint-clearing job from ClippedRemoveJointsLocal; it keeps that action
 * as owner and returns false from onJobExecute.
 */
package app.actors.actions;

import app.core.JobHandler;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

final class RemoveJointsJobCallback implements JobHandler {
    final ClippedRemoveJointsLocal owner;

    RemoveJointsJobCallback(ClippedRemoveJointsLocal clippedRemoveJointsLocal) {
        owner = clippedRemoveJointsLocal;
    }

    @Override
    public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage) {
        return false;
    }
}
