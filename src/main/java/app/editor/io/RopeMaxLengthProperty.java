/*
 * A slider from 0 to 500 pixels in steps of 1 for a rope joint's maximum length, which the joint
 * definition keeps in meters. getValue converts meters to pixels with pixelsPerMeter, and setValue
 * converts back with metersPerPixel and then rebuilds the joint through updateJoint.
 */
package app.editor.io;

import app.editor.SliderField;
import axl.stages.SimulationStage;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RopeMaxLengthProperty extends SliderField {
    final SimulationStage stage;
    final DefinitionJoint joint;
    final RopeJointDef ropeDef;

    RopeMaxLengthProperty(DefinitionJoint joint, Table contentTable, Skin s, String title, RopeJointDef ropeDef, SimulationStage stage) {
        // getValue needs only ropeDef and stage, and both are set before the superclass
        // constructor runs.
        this.ropeDef = ropeDef;
        this.stage = stage;
        super(contentTable, s, title, 0, 500, 1f);
        this.joint = joint;
    }

    @Override
    public float getValue() {
        return ropeDef.maxLength * stage.pixelsPerMeter;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        ropeDef.maxLength = stage.metersPerPixel * value;
        joint.updateJoint(joint.mJoint);
    }


}
