/*
 * Button handler that appends a new joint definition, holding a default Box2D distance joint
 * definition, to the current scene's save file.
 */
package app.editor;

import app.editor.io.DefinitionJoint;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AddDistanceJointListener extends ChangeListener {

    AddDistanceJointListener(JointsActor jointsActor, SimulationStage stage) {
        this.panel = jointsActor;
        this.stage = stage;
    }
    private final JointsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DefinitionJoint joint = new DefinitionJoint(stage);

        joint.mJointDef = new DistanceJointDef();

        StageEditor.instance.getScene().savefile.addJointDef(joint);

        // This only sets the static flag. The joints panel rebuilds its tree from the save file on
        // its next act call, and that is when the new entry appears.
        JointsActor.refreshPending = true;

    }
}
