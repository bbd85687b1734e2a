/*
 * A checkbox that switches the motor of a revolute joint definition on and off, then has the
 * owning joint definition update its joint.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MotorToggle extends CheckBoxOption {
	final DefinitionJoint joint;
	final RevoluteJointDef jointDef;

	MotorToggle(DefinitionJoint def, Table pTableLayout, Skin pSkin, String pLabel, RevoluteJointDef pJointDef) {
		joint = def;
		jointDef = pJointDef;
		super(pTableLayout, pSkin, pLabel);
	}

	@Override
	public final void onToggle(boolean pToggle) {
		jointDef.enableMotor = pToggle;
		// This runs after the flag is set, so updateJoint sees the new enableMotor value.
		joint.updateJoint(joint.mJoint);
	}

	@Override
	public final boolean readValue() {
		return jointDef.enableMotor;
	}
}
