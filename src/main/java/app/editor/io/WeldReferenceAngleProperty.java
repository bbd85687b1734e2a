package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Edits the weld reference angle from 0 to 360 in steps of 0.01. The value is stored in radians and
 * the joint is then updated.
 */
final class WeldReferenceAngleProperty extends SliderField {
    final DefinitionJoint joint;
    final WeldJointDef weldDef;

    WeldReferenceAngleProperty(DefinitionJoint joint, Table contentTable, Skin s, String title, WeldJointDef weldDef) {
        this.weldDef = weldDef;
        super(contentTable, s, title, 0, 360, 0.01f);
        this.joint = joint;
    }

    @Override
    public float getValue() {
        return weldDef.referenceAngle * MathUtils.radiansToDegrees;
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        weldDef.referenceAngle = value * MathUtils.degreesToRadians;
        joint.updateJoint(joint.mJoint);
    }

}
