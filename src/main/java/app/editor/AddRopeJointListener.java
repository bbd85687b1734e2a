/*
 * Button handler that appends a new joint definition, holding a default Box2D rope joint
 * definition, to the current scene's save file.
 */
package app.editor;

import app.editor.io.DefinitionJoint;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AddRopeJointListener extends ChangeListener {

    AddRopeJointListener(JointsActor jointsActor, SimulationStage stage) {
        this.panel = jointsActor;
        this.stage = stage;
    }
    private final JointsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DefinitionJoint joint = new DefinitionJoint(stage);

        // This handler assigns no bodies, anchors or maximum length, so the definition keeps the
        // library defaults.
        joint.mJointDef = new RopeJointDef();

        StageEditor.instance.getScene().savefile.addJointDef(joint);

        // Raising the shared flag makes the joints panel rebuild its tree on its next act call.
        JointsActor.refreshPending = true;

    }
}
