/*
 * Physics contact action listed under a SANTA velocity-controller label whose callbacks all do
 * nothing. Contact start and end, per-step act, debug drawing, restart, editor key presses,
 * time-up and UI creation have empty bodies, and onJobExecute returns false. Its public fields
 * hold tuning values with defaults, a horizontal speed cap of 10 and jump and fall ratios of 1,
 * that no method here reads.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.BasePhysicsContactAction;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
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

public class SANTA_PhysicsActionSpeedLimiter
		extends BasePhysicsContactAction
		implements PhysicsActionCallbacks {

	@Override
	public String toString() {
		// The returned text is this action's display name, with a prefix that sets it apart from
		// the state switcher's "SANTA.StateSwitcher" label.
		return "--nie uzywac-SANTA.VelocityController";
	}
	
	/**
	 * Marked transient, unlike the public tuning fields below; nothing in this class writes these.
	 */
	public transient float previousX;
	public transient boolean previousVelocityUpdate;
	
	public float maxSpeedX = 10;
	public float jumpRatio = 1;
	public float falldownRatio = 1;
	transient float previousJumpRatio0;
	transient float previousFalldownRatio;
	/**
	 * Defaults to off and, like the ratios, is only stored here.
	 */
	public boolean switchImpulseMove = false;
	@Override
	public void onStartContactAction(Body body, SimulationStage stage,
			Contact contact, TweenActor tweenActor,
			ComponentGenerator component) {
	}

	@Override
	public void onFinishContactAction(SensorableBody body2 , SimulationStage stage,
			ComponentGenerator generator, TweenActor tweenActor) {
	}

	public void act(ComponentGenerator generator, float deltaTime,
			SimulationStage stage, SensorableBody sensorable, TweenActor tweenactor) {
	}

	@Override
	public void drawDebug(EditorActor editorActor, ShapeRenderer shapeRenderer,
			SimulationStage simulationStage, ComponentGeneratorPhysicsAction generator) {
	}

	@Override
	public boolean onJobExecute(JobPhysicsToDo job, SimulationStage simulationStage) {
		return false;
	}

	@Override
	public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction generator,
			SensorableBody body, SimulationStage simulationStage, TweenActor tweenActor) {
		
	}

	@Override
	public void onRestartAction(SimulationStage stage, EditorActor editorActor,
			ComponentGenerator generator) {
	}

	@Override
	public void onKeyDownEditor(int keycode, SimulationStage simulationStage,
			ComponentGeneratorPhysicsAction generator) {
	}

	@Override
	public void createUI(Table table, Skin skin, ComponentGenerator generator, EditorActor editorActor) {
	}
}
