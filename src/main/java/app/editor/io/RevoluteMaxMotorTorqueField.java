/*
 * Slider bound to a revolute definition's maxMotorTorque, built with 0, 20 and 0.1, that writes
 * each new value to the definition and updates the joint.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RevoluteMaxMotorTorqueField extends SliderField {
	final DefinitionJoint joint;
	final RevoluteJointDef def;

	RevoluteMaxMotorTorqueField(DefinitionJoint joint, Table table, Skin skin, String titleText, RevoluteJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, titleText, 0, 20, 0.1f);
	}

	@Override
	public final float getValue() {
		return def.maxMotorTorque;
	}

	@Override
	public final void setValue(float val) {
		// The slider is updated first, then the definition, and updateJoint comes last so it sees
		// the new torque.
		super.setValue(val);
		def.maxMotorTorque = val;
		joint.updateJoint(joint.mJoint);
	}

}
