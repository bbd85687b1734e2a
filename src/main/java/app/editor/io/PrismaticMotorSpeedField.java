/*
 * Slider bound to a prismatic definition's motorSpeed, built with -20, 20 and 0.1, that writes
 * each new value to the definition and updates the joint.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PrismaticMotorSpeedField extends SliderField {
	final DefinitionJoint joint;
	final PrismaticJointDef def;

	PrismaticMotorSpeedField(DefinitionJoint joint, Table table, Skin skin, String titleText, PrismaticJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, titleText, -20f, 20f, 0.1f);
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
