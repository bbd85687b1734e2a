/*
 * Shared base for actions that join bodies on contact. Subclasses queue jobs holding a joint
 * definition and both bodies. onJobExecute creates the joint in the physics world and records it
 * in mJoints, keyed by the sensorable body. It skips creation when a ball involved already has a
 * joint or the count limit is reached. onRestartAction resets that count and map.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.ball.BallActor;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;

public class _BasePhysicsContactActionJoint extends BasePhysicsContactAction implements PhysicsActionCallbacks
{
	/**
	 * Joints created by this action, one per sensorable body; a second joint for the same body
	 * replaces the first entry.
	 */
	transient HashMap<SensorableBody, Joint> mJoints;

	/**
	 * Counts recorded joints only; reset on restart.
	 */
	private transient int mAlreadyCreated = 0;

	/**
	 * Limit on recorded joints; a negative value removes the limit.
	 */
	int maxJoints = 5;

	public _BasePhysicsContactActionJoint()
	{
		mJoints = new HashMap<SensorableBody, Joint>();
	}

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		new MaxJointsSlider(this, dialog, skin, "Max Joints");
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer sr, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{

	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage)
	{
		BallActor ball = null;
		// If both bodies belong to balls, bodyB's ball is the one checked.
		if (job.bodyA.getUserData() instanceof BallActor)
		{
			ball = (BallActor) job.bodyA.getUserData();
		}
		if (job.bodyB.getUserData() instanceof BallActor)
		{
			ball = (BallActor) job.bodyB.getUserData();
		}
		// A ball that is already jointed gets no further joint
		if (ball != null && ball.getBody().getJointList().size > 0)
		{
			return true;
		}

		// E.g. with maxJoints 5 and five joints recorded, later jobs create nothing until restart.
		if (mAlreadyCreated < maxJoints || maxJoints < 0)
		{
			Joint joint1 = stage.physicsSimulator.world.createJoint(job.joint);
			// A joint whose bodies carry no SensorableBody is still created but neither recorded
			// nor counted.
			if (job.bodyA.getUserData() instanceof SensorableBody)
			{
				mJoints.put((SensorableBody) job.bodyA.getUserData(), joint1);
				this.mAlreadyCreated++;
			}
			else if (job.bodyB.getUserData() instanceof SensorableBody)
			{
				mJoints.put((SensorableBody) job.bodyB.getUserData(), joint1);
				this.mAlreadyCreated++;
			}
		}

		// True is returned whether or not a joint was made.
		return true;
	}

	@Override
	public void onKeyDownEditor(int keyCode, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{

	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor actor, ComponentGenerator componentGenerator)
	{
		mAlreadyCreated = 0;
		mJoints.clear();
	}

	public void act(ComponentGenerator componentGeneratorPhysicsAction, float delta, SimulationStage stage, SensorableBody sensoractor, TweenActor actor)
	{

	}

	@Override
	public void onStartContactAction(Body ball, SimulationStage stage, Contact contact, TweenActor enemy, ComponentGenerator componentGenerator)
	{

	}

	@Override
	public void onFinishContactAction(SensorableBody ball, SimulationStage stage, ComponentGenerator componentGenerator, TweenActor enemy)
	{

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction componentToExecute, SensorableBody body, SimulationStage stage, TweenActor enemy)
	{

	}
}
