/*
 * Switches the state of generator components when a contact starts or finishes, if
 * executeOnStartContact is set. For pointAtActor, every ComponentGenerator registered on the
 * destination actor has switchState called with that actor. For pointAtSelf, only the generator
 * passed in switches, with enemy. The finish callback reruns the start logic, so one complete
 * touch calls switchState twice; the other callbacks do nothing.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import app.editor.io.DefinitionComponent;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PhysicsAction_changeComponentGeneratorState extends BasePhysicsContactAction implements PhysicsActionCallbacks
{
	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		super.createUI(dialog, skin, componentGenerator, actor);
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer sr, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{
	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage)
	{
		return false;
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
		// This flag also gates the finish callback, since that callback goes through here.
		if (mLocalActionSettings.executeOnStartContact)
		{
			// componentGenerator and its destination point must be non-null.
			switch (componentGenerator.mDestinationPoint.getType())
			{
				case pointAtActor:
					if (componentGenerator.mDestinationPoint.getActor(stage) != null)
					{
						// Switch every generator component on the target actor
						for (DefinitionComponent c : componentGenerator.mDestinationPoint.getActor(stage).saveData.getAllComponentsRegistered())
						{
							if (c instanceof ComponentGenerator)
							{
								ComponentGenerator cg = (ComponentGenerator) c;
								cg.switchState(componentGenerator.mDestinationPoint.getActor(stage), stage);
							}
						}
					}
					break;
				// pointAtContactResponse and any other type switch nothing.
				case pointAtContactResponse:
					break;
				case pointAtSelf:
					componentGenerator.switchState(enemy, stage);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onFinishContactAction(SensorableBody ball, SimulationStage stage, ComponentGenerator componentGenerator, TweenActor enemy)
	{
		// The contact is passed as null; the start logic never reads it.
		onStartContactAction(ball.getBody(), stage, null, enemy, componentGenerator);
	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction componentToExecute, SensorableBody body, SimulationStage stage, TweenActor enemy)
	{

	}

	@Override
	public String toString()
	{
		return "Switch gen. State ";
	}
}
