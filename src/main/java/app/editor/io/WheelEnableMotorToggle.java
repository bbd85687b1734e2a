/*
 * Checkbox that shows and sets enableMotor on a wheel joint definition and asks the owning
 * DefinitionJoint to update its joint on each toggle.
 */
package app.editor.io;

import app.editor.CheckBoxOption;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WheelEnableMotorToggle extends CheckBoxOption {
	final DefinitionJoint joint;
	final WheelJointDef def;

	WheelEnableMotorToggle(DefinitionJoint joint, Table table, Skin skin, String checkBoxName, WheelJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, checkBoxName);
	}

	@Override
	public final void onToggle(boolean checked) {
		// The flag is written before updateJoint so the update sees it; readValue reads the same
		// flag back.
		def.enableMotor = checked;
		joint.updateJoint(joint.mJoint);
	}

	@Override
	public final boolean readValue() {
		return def.enableMotor;
	}

}
