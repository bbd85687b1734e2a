/*
 * Delay action of 1f that turns the stage's camera controller back on once the base delay reports
 * it has finished; SantaStage.onResize queues it after disabling the camera.
 */
package gamelogic.santa;

import app.actors.actions.ClippedDelayAction;

final class SantaDelayAction extends ClippedDelayAction {
    final SantaStage stage;

    SantaDelayAction(SantaStage santastage) {
        super(1f);
        stage = santastage;
    }

    @Override
    protected final boolean delegate(float f) {
        boolean flag = super.delegate(f);
        if (flag)
            stage.cameraController.enabled = true;
        return flag;
    }
}
