/*
 * Button handler that deletes the selected joint definition. It first destroys the live Box2D
 * joint built from that definition, if one exists, then removes the definition from the save file
 * and flags the joints panel to rebuild.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DeleteJointListener extends ChangeListener {

    DeleteJointListener(JointsActor jointsActor) {
        this.panel = jointsActor;
    }

    private final JointsActor panel;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        // destroy the simulated joint
        if (StageEditor.selectedJoint != null) {
            // A definition may not have a live joint yet, so the destroy call is guarded on both
            // the selection and its joint.
            if (StageEditor.selectedJoint.mJoint != null) {
                StageEditor.instance.getScene().physicsSimulator.destroyJoint(StageEditor.instance.getScene().physicsSimulator.world, StageEditor.selectedJoint.mJoint);
            }
        }

        StageEditor.instance.getScene().savefile.removeJointDef(StageEditor.selectedJoint);

        JointsActor.refreshPending = true;
    }
}
