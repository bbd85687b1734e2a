/*
 * Slider bound to a wheel definition's motorSpeed, built with -10, 10 and 0.01, that writes each
 * new value to the definition and updates the joint.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WheelMotorSpeedField extends SliderField {
	final DefinitionJoint joint;
	final WheelJointDef def;

	WheelMotorSpeedField(DefinitionJoint joint, Table table, Skin skin, String titleText, WheelJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, titleText, -10, 10, 0.01f);
	}

	@Override
	public final float getValue() {
		return def.motorSpeed;
	}

	@Override
	public final void setValue(float val) {
		// The definition is written before updateJoint so the joint update sees the new speed.
		super.setValue(val);
		def.motorSpeed = val;
		joint.updateJoint(joint.mJoint);
	}

}
