/*
 * Physics contact action labelled Collect. When a contact starts and the local settings allow
 * start-contact execution, it queues the triggered actor's body for removal from the physics
 * world. Every other callback is empty and onJobExecute returns false, so nothing happens on
 * contact end, time-up, restart, key input, debug drawing or in its editor UI.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.BasePhysicsContactAction;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.sensors.SensorableBody;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ComponentGeneratorAction_Collect
extends BasePhysicsContactAction 
implements PhysicsActionCallbacks
{
	@Override public void onStartContactAction (Body contactedBody, SimulationStage simulation, Contact contact, TweenActor triggeredActor, ComponentGenerator generator)
	{
		if(mLocalActionSettings.executeOnStartContact)
		{
			// Removal goes through the simulator's queue rather than happening here; Box2D does
			// not allow bodies to be destroyed while the world is stepping.
			simulation.physicsSimulator.queueBodyRemoval(triggeredActor.getBody());		
		}
	}

	public void act (ComponentGenerator generator, float delta, SimulationStage instance, SensorableBody source, TweenActor triggeredActor) 
	{
		
	}

	@Override public void onKeyDownEditor (int code, SimulationStage instance, ComponentGeneratorPhysicsAction source) 
	{
		
	}

	@Override public void onFinishContactAction (SensorableBody source, SimulationStage stage, ComponentGenerator generator, TweenActor triggeredActor) 
	{
		
	}

	@Override public void drawDebug (EditorActor target, ShapeRenderer sr, SimulationStage instance, ComponentGeneratorPhysicsAction source) 
	{
		
	}

	@Override public void onRestartAction (SimulationStage zone, EditorActor initGeneratedActor, ComponentGenerator generator) 
	{
		
	}

	@Override public void onTimeUpInGenerator (ComponentGeneratorPhysicsAction source, SensorableBody sender, SimulationStage stage, TweenActor generatedActor) 
	{
		
	}

	@Override public void createUI (Table target, Skin skin, ComponentGenerator generator, EditorActor initGeneratedActor) 
	{
		
	}

	@Override public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage) 
	{
		// Returning false reports that this action handles no physics jobs.
		return false;
	}
	
	@Override public String toString () 
	{
		return "Collect";
	}
}
