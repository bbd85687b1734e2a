package app.editor.io;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Slider for the frequencyHz of a distance joint definition, from 0 to 20 in steps of 0.01. Each
 * move stores the frequency in the definition and then calls updateJoint with mJoint so the live
 * joint reflects it.
 */
final class FrequencySlider extends SliderField
{
	final DefinitionJoint joint;
	final DistanceJointDef jointDef;

	FrequencySlider(DefinitionJoint joint, Table t, Skin skin, String id, DistanceJointDef jointDef)
	{
		this.joint = joint;
		this.jointDef = jointDef;
		super(t, skin, id, 0, 20, 1 / 100f);
	}

	@Override
	public final float getValue()
	{
		return this.jointDef.frequencyHz;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		this.jointDef.frequencyHz = v;
		this.joint.updateJoint(this.joint.mJoint);
	}
}
