/*
 * Slider that edits a distance joint's length in pixels, from 0 to 2000 in steps of 5, while the
 * definition stores meters. Each move converts the value, stores it and applies it to mJoint
 * through updateJoint.
 */
package app.editor.io;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import app.editor.SliderField;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointLengthSlider extends SliderField
{
	final DefinitionJoint joint;
	final DistanceJointDef jointDef;
	final SimulationStage scale;

	JointLengthSlider(DefinitionJoint joint, Table t, Skin skin, String id, DistanceJointDef jointDef, SimulationStage scale)
	{
		this.joint = joint;
		this.jointDef = jointDef;
		this.scale = scale;
		super(t, skin, id, 0, 2000, 5f);
	}

	@Override
	public final float getValue()
	{
		return this.jointDef.length * this.scale.pixelsPerMeter;
	}

	@Override
	public final void setValue(float v)
	{
		super.setValue(v);
		// getValue scales by pixelsPerMeter and this line by metersPerPixel, so the round trip
		// holds only while they are reciprocals: 50 and 0.02 turn 100 pixels into 2 m and back.
		this.jointDef.length = v * this.scale.metersPerPixel;
		this.joint.updateJoint(this.joint.mJoint);
	}
}
