/*
 * Slider for a revolute joint's lowerAngle, from -180 to 180 in whole degrees. The definition
 * stores radians, so getValue and setValue convert in opposite directions, and each change is
 * applied to mJoint through updateJoint.
 */
package app.editor.io;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LowerAngleSlider extends SliderField
{
	final DefinitionJoint joint;
	final RevoluteJointDef jointDef;

	LowerAngleSlider(DefinitionJoint joint, Table t, Skin skin, String id, RevoluteJointDef jointDef)
	{
		this.joint = joint;
		this.jointDef = jointDef;
		super(t, skin, id, -180, 180, 1f);
	}

	@Override
	public final float getValue()
	{
		return this.jointDef.lowerAngle * MathUtils.radiansToDegrees;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		// 90 degrees is stored as about 1.5708 radians, and getValue turns that back into 90.
		this.jointDef.lowerAngle = v * MathUtils.degreesToRadians;
		this.joint.updateJoint(this.joint.mJoint);
	}

}
