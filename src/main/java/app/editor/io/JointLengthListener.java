/*
 * Change listener that sets a distance joint's length to the current distance between the two
 * bodies' positions, then applies the joint and moves the slider to match. The anchors are not
 * used; the distance is taken between the body origins, in meters.
 */
package app.editor.io;

import app.editor.SliderField;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class JointLengthListener extends ChangeListener
{
	final DefinitionJoint joint;
	final SimulationStage scale;
	final DistanceJointDef jointDef;
	final SliderField slider;

	JointLengthListener(DefinitionJoint joint, SimulationStage scale, DistanceJointDef jointDef, SliderField slider)
	{
		this.joint = joint;
		this.scale = scale;
		this.jointDef = jointDef;
		this.slider = slider;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// Both actors must already have physics bodies; if either is missing, the event does
		// nothing.
		if (this.joint.mActorBodyA.getActor(StageEditor.instance.getScene()).getBody() != null
				&& this.joint.mActorBodyB.getActor(StageEditor.instance.getScene()).getBody() != null)
		{
			float value = this.joint.mActorBodyA.getActor(StageEditor.instance.getScene()).getBody().getPosition().dst(this.joint.mActorBodyB.getActor(StageEditor.instance.getScene()).getBody().getPosition());
			System.out.println("" + this.scale.pixelsPerMeter * value);
			this.jointDef.length = value;
			this.joint.updateJoint(this.joint.mJoint);
			// Bodies at (0,0) and (3,4) give a length of 5 m; at 50 pixels per meter the slider
			// shows 250.
			this.slider.setValue(value * this.scale.pixelsPerMeter);
		}

	}

}
