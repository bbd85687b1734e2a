/*
 * Contact action that removes the body of the actor that triggered a start contact. Only
 * onStartContactAction does anything; the other callbacks are empty. createUI is overridden
 * without calling the base, so this action shows no local settings controls. onJobExecute returns
 * false.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GeneratorAction_Exit extends BasePhysicsContactAction
{

	@Override
	public String toString()
	{
		return "Exit";
	}

	public GeneratorAction_Exit()
	{
		super();
	}

	public void act(ComponentGenerator compGenerator, float step, SimulationStage stage, SensorableBody sensorable, TweenActor owner)
	{

	}

	@Override
	public void drawDebug(EditorActor editorActor, ShapeRenderer shaper, SimulationStage stage, ComponentGeneratorPhysicsAction compGenActionPhysics)
	{
	}

	@Override
	public void createUI(Table table, Skin skin, ComponentGenerator generator, EditorActor FreshAllocatedGeneratorActor)
	{

	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction phCnGtnAc, SensorableBody cgAp, SimulationStage stage, TweenActor cm)
	{

	}

	@Override
	public void onStartContactAction(Body mainBody, SimulationStage stage, Contact contact, TweenActor callerActor, ComponentGenerator generator)
	{
		if (this.mLocalActionSettings.executeOnStartContact == true)
		{
			// Removal is queued rather than done here because Box2D does not allow destroying
			// bodies while the world is stepping and reporting contacts. Only the enable flag is
			// checked here, not the execute limit or count.
			stage.physicsSimulator.queueBodyRemoval(callerActor.getBody());
		}

	}

	@Override
	public void onFinishContactAction(SensorableBody sensorable, SimulationStage stage, ComponentGenerator generator, TweenActor callerActor)
	{

	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor ownerActor, ComponentGenerator generatorOfTheOwner)
	{

	}

	@Override
	public void onKeyDownEditor(int keyKode, SimulationStage stage, ComponentGeneratorPhysicsAction componentGenerator)
	{

	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage)
	{
		return false;

	}

}
