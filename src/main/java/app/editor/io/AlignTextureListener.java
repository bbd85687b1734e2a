package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Check box bound to jointDef.enableMotor.
 */
final class AlignTextureListener extends CheckBoxOption {
	final DefinitionJoint joint;
	final RevoluteJointDef jointDef;

	AlignTextureListener(DefinitionJoint def, Table pTableLayout, Skin pSkin, String pLabel, RevoluteJointDef pJointDef) {
		super(pTableLayout, pSkin, pLabel);
		joint = def;
		jointDef = pJointDef;
	}

	@Override
	public final void onToggle(boolean pToggle) {
		// Sets the flag first, then re-applies the joint through updateJoint so the change takes
		// effect.
		jointDef.enableMotor = pToggle;
		joint.updateJoint(joint.mJoint);
	}

	@Override
	public final boolean readValue() {
		// The check box state always reflects jointDef, not a copy.
		return jointDef.enableMotor;
	}
}
