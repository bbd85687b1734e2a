package app.core;

import axl.stages.SimulationStage;

/**
 * JobHandler receives desired actions from physics sim
 */
public interface JobHandler {

    /**
     * Receives a job queued by the physics simulation, together with the stage it belongs to.
     */
    boolean onJobExecute(final JobPhysicsToDo job, final SimulationStage stage);

}
