/*
 * Button handler that appends a new joint definition, holding a default Box2D prismatic joint
 * definition, to the current scene's save file.
 */
package app.editor;

import app.editor.io.DefinitionJoint;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AddPrismaticJointListener extends ChangeListener {

    AddPrismaticJointListener(JointsActor jointsActor, SimulationStage stage) {
        this.panel = jointsActor;
        this.stage = stage;
    }
    private final JointsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DefinitionJoint joint = new DefinitionJoint(stage);

        joint.mJointDef = new PrismaticJointDef();

        StageEditor.instance.getScene().savefile.addJointDef(joint);
         {
            // The bare block only scopes this assignment. Setting the flag makes the joints panel
            // rebuild its tree from the save file during its next act call.
            JointsActor.refreshPending = true;
        }

    }
}
