/*
 * Physics contact action that changes a SantaCharacter's move state while it touches the owning
 * sensor. On contact start it posts a StateSwitchRunnable, which records the current state,
 * applies targetState and optionally flips the run force. On contact end it posts a
 * BodyStateApplier for the body. Both callbacks defer their work through Gdx.app.postRunnable and
 * fire only when the matching flag in mLocalActionSettings is set. createUI exposes the enter
 * state, the exit state and the force toggle as editors.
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTA_PhysicsActionStateSwitcher
		extends BasePhysicsContactAction
		implements PhysicsActionCallbacks {

	@Override
	public String toString() {
		return "SANTA.StateSwitcher";
	}
	
	/**
	 * Written by StateSwitchRunnable with the character's state just before targetState is
	 * applied.
	 */
	transient SANTAMoveState previousValue;
	public transient boolean previousVelocityUpdate;
	SANTAMoveState targetState = SANTAMoveState.STOP_ALIVE;
	/**
	 * The exit state defaults to the _previous entry rather than a concrete state.
	 */
	SANTAMoveState targetStateEnd = SANTAMoveState._previous;
	
	public boolean switchImpulseMove = false;
	@Override
	public void onStartContactAction(Body bodyToActUPon, SimulationStage stage,
			Contact contact, TweenActor tweenActor,
			ComponentGenerator component) {
		
		// The user-data check makes the SantaCharacter cast in StateSwitchRunnable succeed; bodies
		// owned by other actors are ignored.
		if (mLocalActionSettings.executeOnStartContact && bodyToActUPon.getUserData() instanceof SantaCharacter){
			// Posting runs the switch on the application thread at a later frame, not inside the
			// Box2D contact callback while the world is still stepping.
			Gdx.app.postRunnable(new StateSwitchRunnable(this, bodyToActUPon));
		}
	}

	@Override
	public void onFinishContactAction(SensorableBody bodyToActUPon2, SimulationStage stage,
			ComponentGenerator generator, TweenActor tweenActor) {
		// There is no type check here, so the end-contact job is posted for any sensed body.
		if (mLocalActionSettings.executeOnEndContact){
			Gdx.app.postRunnable(new BodyStateApplier(this, bodyToActUPon2));
		}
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
		new TargetStateEditor(this, table, skin, SANTAMoveState.class, "onEnter");
		
		new TargetStateEndEditor(this, table, skin, SANTAMoveState.class, "onExit");
		
		new SwitchImpulseMoveEditor(this, table, skin, "switch forces on/off");
	}
}
