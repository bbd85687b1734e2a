/*
 * Creates a Box2D rope joint between the contacting ball body and the actor's body when contact
 * starts. The joint's maximum length is drawn at random between two pixel bounds. The definition
 * goes to the physics simulator as a JOINT_CREATE job, and the inherited onJobExecute builds the
 * joint and records it in mJoints. updateBody later walks that map to pick a new length for each
 * joint.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RopeJoint;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Map;

public class PhysicsAction_JointRope extends _BasePhysicsContactActionJoint
{
	/**
	 * Bounds are in pixels; the equal defaults make every length exactly 25 before conversion.
	 */
	protected float mJointLengthMin = 25.0f;
	protected float mJointLengthMax = 25.0f;

	public PhysicsAction_JointRope()
	{
	}

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		super.createUI(dialog, skin, componentGenerator, actor);
		new JointRopeMinLengthField(this, dialog, skin, "Joint length min", actor);
		new JointRopeMaxLengthField(this, dialog, skin, "Joint length max", actor);
	}

	@Override
	public void onStartContactAction(Body ballBody, SimulationStage stage, Contact contact, TweenActor enemy, ComponentGenerator componentGenerator)
	{
		if (mLocalActionSettings.executeOnStartContact)
		{
			super.onStartContactAction(ballBody, stage, contact, enemy, componentGenerator);

			RopeJointDef jointDef = new RopeJointDef();
			jointDef.bodyA = ballBody;
			jointDef.bodyB = enemy.getBody();
			// The random pixel length is converted to meters; e.g. 25 px with metersPerPixel 0.01
			// gives 0.25.
			jointDef.maxLength = (MathUtils.random(mJointLengthMin, mJointLengthMax)) * stage.metersPerPixel;
			// Fall back to the current distance between both bodies
			if (jointDef.maxLength <= 0) jointDef.maxLength = jointDef.bodyA.getPosition().dst(jointDef.bodyB.getPosition());

			// Both anchors sit at each body's origin.
			jointDef.localAnchorA.set(0, 0);
			jointDef.localAnchorB.set(0, 0);

			// The joint is not created here; the job carries the definition and both bodies until
			// the simulator runs it.
			JobPhysicsToDo job = new JobPhysicsToDo(this);
			job.type = JobPhysicsToDo.TYPES.JOINT_CREATE;
			job.joint = jointDef;
			job.bodyA = ballBody;
			job.bodyB = enemy.getBody();
			stage.physicsSimulator.addJob(job);
		}
	}

	@Override
	public String toString()
	{
		return "RopeJoint";
	}

	/**
	 * Draws a fresh length for every recorded joint; the cast holds because this class only queues
	 * rope definitions. The zero force with wake set to true wakes bodyA, so a sleeping body still
	 * responds to the new limit.
	 */
	protected void updateBody(SimulationStage stage)
	{
		for (Map.Entry<SensorableBody, Joint> entry : mJoints.entrySet())
		{
			RopeJoint j = (RopeJoint) entry.getValue();
			j.setMaxLength((MathUtils.random(mJointLengthMin, mJointLengthMax)) * stage.metersPerPixel);
			j.getBodyA().applyForce(0, 0, 0, 0, true);
		}
	}
}
