/*
 * Checkbox for a revolute joint definition's enableLimit flag. readValue reads the flag from the
 * definition, and a toggle writes it and then calls updateJoint with mJoint so the joint picks up
 * the new limit setting.
 */
package app.editor.io;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class EnableLimitCheckBox extends CheckBoxOption
{
	final DefinitionJoint joint;
	final RevoluteJointDef jointDef;

	EnableLimitCheckBox(DefinitionJoint joint, Table t, Skin skin, String id, RevoluteJointDef jointDef)
	{
		this.joint = joint;
		this.jointDef = jointDef;
		super(t, skin, id);
	}

	@Override
	public final void onToggle(boolean check)
	{
		this.jointDef.enableLimit = check;
		this.joint.updateJoint(this.joint.mJoint);
	}

	@Override
	public final boolean readValue()
	{
		return this.jointDef.enableLimit;
	}
}
