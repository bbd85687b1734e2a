/*
 * Clears every joint on a target body when contact starts and executeOnStartContact is set.
 * onStartContactAction picks the target actor from the generator's destination point and queues a
 * BODY_CLEAR_JOINTS job with that actor's body. onJobExecute then hands each joint on that body to
 * the simulator's joint removal queue. The other callbacks and the UI are empty.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import app.core.ProjectManager;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PhysicsAction_RemoveJoints extends BasePhysicsContactAction implements PhysicsActionCallbacks
{
	/**
	 * Holds the target picked at the last contact. The job reads job.bodyA, not this field, so
	 * a later contact does not change the target of a pending job.
	 */
	public transient EditorActor mExecuteAtBody;

	public PhysicsAction_RemoveJoints()
	{
	}

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{

	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer sr, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{
	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage)
	{
		// Each edge on the job's body names one attached joint; every one is queued, whatever body
		// it links to.
		Array<JointEdge> jJointArray;
		jJointArray = job.bodyA.getJointList();

		ProjectManager.isProjectEditable();

		for (JointEdge jointEdge : jJointArray)
		{
			stage.physicsSimulator.queueJointRemoval(jointEdge.joint);
		}

		// Returns true in every case, like the joint base class.
		return true;
	}

	@Override
	public void onKeyDownEditor(int keyCode, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{

	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor actor, ComponentGenerator componentGenerator)
	{
	}

	public void act(ComponentGenerator componentGeneratorPhysicsAction, float delta, SimulationStage stage, SensorableBody sensoractor, TweenActor actor)
	{
	}

	@Override
	public void onStartContactAction(Body ball, SimulationStage stage, Contact contact, TweenActor enemy, ComponentGenerator componentGenerator)
	{

		if (mLocalActionSettings.executeOnStartContact)
		{

			// The contacted actor is the default target, kept for pointAtContactResponse and any
			// other type.
			mExecuteAtBody = enemy;

			// componentGenerator and its destination point must be non-null here.
			switch (componentGenerator.mDestinationPoint.getType())
			{
				case pointAtActor:
					// An unresolved actor leaves the enemy as the target.
					if (componentGenerator.mDestinationPoint.getActor(stage) != null) mExecuteAtBody = componentGenerator.mDestinationPoint.getActor(stage);
					break;
				case pointAtContactResponse:
					break;
				case pointAtSelf:
					mExecuteAtBody = enemy;
					break;
				default:
					break;
			}

			System.out.println(mExecuteAtBody);

			// The job is built with this action as its argument and carries only the type and
			// bodyA.
			JobPhysicsToDo job = new JobPhysicsToDo(this);
			job.type = JobPhysicsToDo.TYPES.BODY_CLEAR_JOINTS;
			job.bodyA = mExecuteAtBody.getBody();
			stage.physicsSimulator.addJob(job);
			
		}
	}

	@Override
	public void onFinishContactAction(SensorableBody ball, SimulationStage stage, ComponentGenerator componentGenerator, TweenActor enemy)
	{

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction componentToExecute, SensorableBody body, SimulationStage stage, TweenActor enemy)
	{

	}

	@Override
	public String toString()
	{
		return "Clear body joints";
	}
}
