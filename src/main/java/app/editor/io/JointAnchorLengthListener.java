/*
 * Change listener that sets a distance joint's length to the current world distance between its
 * two anchors, then applies the joint and moves the slider to match. Each anchor is a local point
 * on body A or B, turned into world coordinates with getWorldPoint before the distance is taken,
 * so the result is in meters.
 */
package app.editor.io;

import app.editor.SliderField;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class JointAnchorLengthListener extends ChangeListener
{
	final DefinitionJoint joint;
	final SimulationStage scale;
	final DistanceJointDef jointDef;
	final SliderField slider;

	JointAnchorLengthListener(DefinitionJoint joint, SimulationStage scale, DistanceJointDef jointDef, SliderField slider)
	{
		this.joint = joint;
		this.scale = scale;
		this.jointDef = jointDef;
		this.slider = slider;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// Both actors must already have physics bodies; if either is missing, the event is ignored
		// and the stored length keeps its value.
		if (this.joint.mActorBodyA.getActor(StageEditor.instance.getScene()).getBody() != null
				&& this.joint.mActorBodyB.getActor(StageEditor.instance.getScene()).getBody() != null)
		{
			float value = this.joint.mActorBodyA.getActor(StageEditor.instance.getScene()).getBody().getWorldPoint(this.joint.localAnchorA).dst(this.joint.mActorBodyB.getActor(StageEditor.instance.getScene()).getBody().getWorldPoint(this.joint.localAnchorB));
			System.out.println(this.scale.pixelsPerMeter * value);
			this.jointDef.length = value;
			this.joint.updateJoint(this.joint.mJoint);
			// The slider works in pixels, so the meter distance is scaled; anchors 5 m apart at 50
			// pixels per meter give 250.
			this.slider.setValue(value * this.scale.pixelsPerMeter);
		}

	}

}
