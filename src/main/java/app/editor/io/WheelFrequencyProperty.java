/*
 * A slider from 0 to 20 in steps of 0.01 for the wheel joint's frequency in Hz. setValue updates
 * the slider, stores the value in the WheelJointDef and rebuilds the joint through updateJoint so
 * the change takes effect.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WheelFrequencyProperty extends SliderField {
    final DefinitionJoint joint;
    final WheelJointDef wheelDef;

    WheelFrequencyProperty(DefinitionJoint joint, Table contentTable, Skin s, String title, WheelJointDef wheelDef) {
        this.wheelDef = wheelDef;
        super(contentTable, s, title, 0, 20, 0.01f);
        this.joint = joint;
    }

    @Override
    public float getValue() {
        return wheelDef.frequencyHz;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        wheelDef.frequencyHz = value;
        joint.updateJoint(joint.mJoint);
    }
}
