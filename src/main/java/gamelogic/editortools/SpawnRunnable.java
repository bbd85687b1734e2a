/*
 * Deferred task that spawns two balls from a ball's component near a water ball. The constructor
 * shifts the given point by half of the water ball's config_waterRadius on each axis. run spawns
 * two balls around that point, both owned by the ball's mOwner.
 */
package gamelogic.editortools;

import axl.ball.BallActor;
import axl.stages.SimulationStage;

final class SpawnRunnable implements Runnable {
    final WaterContactLogic owner;
    final SimulationStage stage;
    private final BallActor ball;
    final float x;
    final float y;

    public SpawnRunnable(WaterContactLogic waterContactLogic, BallActor ballActor, float spawnX, float spawnY, SimulationStage simulationStage) {
        this.owner = waterContactLogic;
        this.stage = simulationStage;
        this.ball = ballActor;
        // For example, config_waterRadius 20 and spawnX 100 give x = 110.
        this.x = waterContactLogic.pComponent.config_waterRadius / 2 + spawnX;
        this.y = waterContactLogic.pComponent.config_waterRadius / 2 + spawnY;
    }

    @Override
    public final void run() {
        // The x offsets of -0.1 and +0.1 and the y offsets of 5 and 6 keep the two spawns from
        // starting at the same point.
        this.ball.pComponent.spawn(this.ball.mOwner, this.stage, this.x - 0.1F, this.y + 5.0F);
        this.ball.pComponent.spawn(this.ball.mOwner, this.stage, this.x + 0.1F, this.y + 6.0F);
    }
}
