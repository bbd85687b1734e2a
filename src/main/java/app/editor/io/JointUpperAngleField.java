/*
 * Slider from -180 to 180 degrees in 1-degree steps bound to a RevoluteJointDef's upper limit,
 * which is stored in radians; after each change the owning DefinitionJoint updates its joint.
 */
package app.editor.io;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.editor.SliderField;

final class JointUpperAngleField extends SliderField {
    final DefinitionJoint joint;
    final RevoluteJointDef jointDef;

    JointUpperAngleField(DefinitionJoint joint, Table template, Skin skin, String label, RevoluteJointDef jointDef) {
        // jointDef is set before super so it exists while the SliderField constructor runs; joint
        // is set only afterwards.
        this.jointDef = jointDef;
        super(template, skin, label, -180f, 180f, 1f);
        this.joint = joint;
    }

    @Override
    public float getValue() {
        return jointDef.upperAngle * MathUtils.radiansToDegrees;
    }

    @Override
    public void setValue(float newValue) {
        super.setValue(newValue);
        jointDef.upperAngle = MathUtils.degreesToRadians * newValue;
        joint.updateJoint(joint.mJoint);
    }
}
