/*
 * Variant of the layer build where each generator time-up only increments toExplode, instead of
 * feeding a build and removing the ball. Restart gives build_rate a default, clears the count and
 * then runs the parent restart with its first build. act adds each frame's delta to t, and the
 * contact callbacks do nothing here.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PhysicsAction_LayerBuildConstantRate extends PhysicsAction_LayerBuild
{
	/**
	 * Edited in the UI; a value of 0 becomes 0.1 on restart.
	 */
	public float build_rate;

	/**
	 * Seconds accumulated from act deltas; restart does not reset it.
	 */
	private float t;

	private int toExplode;

	@Override
	public void createUI(Table dialog, Skin skin, ComponentGenerator componentGenerator, EditorActor actor)
	{
		super.createUI(dialog, skin, componentGenerator, actor);
		new LayerBuildRateField(this, dialog, skin, "Build rate");
		dialog.row();
	}

	@Override
	public void act(ComponentGenerator componentGeneratorPhysicsAction, float delta, SimulationStage stage, SensorableBody sensoractor, TweenActor actor)
	{
		super.act(componentGeneratorPhysicsAction, delta, stage, sensoractor, actor);
		t += delta;

		isCompleted();
	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor actor, ComponentGenerator componentGenerator)
	{
		// The default and the reset of toExplode come before super.onRestartAction, which runs the
		// first build.
		if (build_rate == 0)
			build_rate = 0.1f;
		toExplode = 0;
		super.onRestartAction(stage, actor, componentGenerator);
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
		toExplode++;
	}

	@Override
	public String toString()
	{
		return "BuildConstantRate";
	}
}
