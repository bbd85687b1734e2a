/*
 * On a UI change, sets the rope joint's maximum length to the current distance between the two
 * bodies the joint connects, rebuilds the joint and shows that length in the slider. Body
 * positions are in meters, so ropeDef.maxLength is stored in meters and only the slider value is
 * scaled to pixels.
 */
package app.editor.io;

import app.editor.SliderField;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RopeLengthChangeListener extends ChangeListener {
    final SimulationStage stage;
    final DefinitionJoint joint;
    final RopeJointDef ropeDef;
    final SliderField lengthEditor;

    RopeLengthChangeListener(DefinitionJoint joint, SimulationStage stage, RopeJointDef ropeDef, SliderField lengthEditor) {
        this.joint = joint;
        this.stage = stage;
        this.ropeDef = ropeDef;
        this.lengthEditor = lengthEditor;
    }

    @Override
    public void changed(ChangeEvent event, Actor r) {
        // Nothing happens unless both actors already have physics bodies, because the distance
        // needs both body positions.
        if (joint.mActorBodyA.getActor(StageEditor.instance.getScene()).
                getBody() != null && joint.mActorBodyB.getActor(StageEditor.instance.getScene()).
                getBody() != null) {
            final float distance = joint.mActorBodyA.getActor(StageEditor.instance.getScene()).
                    getBody().getPosition().
                    dst(joint.mActorBodyB.getActor(StageEditor.instance.getScene()).
                            getBody().getPosition());
            System.out.println("" + stage.pixelsPerMeter * distance);

            ropeDef.maxLength = distance;
            joint.updateJoint(joint.mJoint);
            // Example: bodies 2 m apart with pixelsPerMeter 32 give maxLength 2 and a slider value
            // of 64.
            lengthEditor.setValue(distance * stage.pixelsPerMeter);


        }
    }
}
