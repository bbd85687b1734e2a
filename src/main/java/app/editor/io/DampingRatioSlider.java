/*
 * Slider for the dampingRatio of a distance joint definition, from 0 to 5 in steps of 0.01. Each
 * move stores the value in the definition and then passes the joint's mJoint to updateJoint, so
 * the change reaches the live joint.
 */
package app.editor.io;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DampingRatioSlider extends SliderField
{
	final DefinitionJoint joint;
	final DistanceJointDef jointDef;

	DampingRatioSlider(DefinitionJoint joint, Table t, Skin skin, String id, DistanceJointDef jointDef)
	{
		this.joint = joint;
		this.jointDef = jointDef;
		super(t, skin, id, 0, 5, 1 / 100f);
	}

	@Override
	public final float getValue()
	{
		return this.jointDef.dampingRatio;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		this.jointDef.dampingRatio = v;
		// Must follow the assignment, or updateJoint would see the previous damping ratio.
		this.joint.updateJoint(this.joint.mJoint);
	}
}
