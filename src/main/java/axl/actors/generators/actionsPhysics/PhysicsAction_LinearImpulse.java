/*
 * Applies a fixed linear impulse to a body chosen from the generator's destination point when
 * contact starts and executeOnStartContact is set. The target may be the contacting ball, the
 * actor itself or another actor. When no target can be resolved, no impulse is applied. The
 * impulse vector is edited through two UI fields and shown in the editor as an angle indicator;
 * the other callbacks do nothing.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PhysicsAction_LinearImpulse extends BasePhysicsContactAction implements PhysicsActionCallbacks
{
	transient Body lastExecuted;

	/**
	 * Impulse in Box2D units, applied unchanged to whichever body is chosen.
	 */
	Vector2 impulse = new Vector2();

	public PhysicsAction_LinearImpulse()
	{
	}

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		super.createUI(dialog, skin, componentGenerator, actor);
		new LinearImpulseXField(this, dialog, skin, "Impulse X");
		new LinearImpulseYField(this, dialog, skin, "Impulse Y");
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer sr, SimulationStage stage, ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction)
	{
		// Draws the impulse's direction on the actor.
		DebugOverlay.drawAngleIndicator(impulse, actor);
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

		if (mLocalActionSettings.executeOnStartContact)
		{
			// The contacting ball is the default target, and pointAtContactResponse keeps it.
			Body executeAt = ball;

			// Without a generator or a destination point, no impulse is applied.
			if (componentGenerator != null && componentGenerator.mDestinationPoint != null)
			{
				switch (componentGenerator.mDestinationPoint.getType())
				{
					case pointAtActor:
						// An unresolved actor cancels the impulse rather than falling back to the
						// ball.
						if (componentGenerator.mDestinationPoint.getActor(stage) != null) executeAt = componentGenerator.mDestinationPoint.getActor(stage)
							.getBody();
						else executeAt = null;
						break;
					case pointAtContactResponse:
						break;
					case pointAtSelf:
						executeAt = enemy.getBody();
						break;
					default:
						// Any other destination type also cancels the impulse.
						executeAt = null;
						break;
				}
			}
			else
			{
				executeAt = null;
			}

			if (executeAt != null)
			{
				// Applied at the center of mass, so it adds no spin; wake set to true makes a
				// sleeping body respond.
				executeAt.applyLinearImpulse(impulse, executeAt.getWorldCenter(), true);
			}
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
		return "Linear Impulse (cent)";
	}
}
