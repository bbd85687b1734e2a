/*
 * Contract each physics action implements on top of JobHandler: build its editor UI, reset on
 * restart, react to contact start and finish, editor key presses and a generator's timer running
 * out, draw debug shapes, and raise its launched and contact-end counters by a given amount.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.JobHandler;

import axl.stages.SimulationStage;

import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public interface PhysicsActionCallbacks extends JobHandler {

	void createUI(Table root, Skin skin, ComponentGenerator comp_gen, EditorActor actor);
	void onRestartAction(SimulationStage game_stage, EditorActor actor, ComponentGenerator comp_gen);
	/**
	 * Receives the touched body, the contact itself and a tween actor, along with the stage and
	 * the component generator that owns the action.
	 */
	void onStartContactAction(Body body, SimulationStage stage, Contact contact, TweenActor  tweenActor, ComponentGenerator comp_gen);
	/**
	 * One query per contact phase, beginning and ending, reporting whether that phase is allowed.
	 */
	boolean allowedToBeginContact();
	boolean allowedToEndContact();
	void onFinishContactAction(SensorableBody sensorable_body, SimulationStage stage, ComponentGenerator comp_gen, TweenActor tweenActor);
	void onKeyDownEditor(int key_code, SimulationStage stage, ComponentGeneratorPhysicsAction comp_action);
	void onTimeUpInGenerator(ComponentGeneratorPhysicsAction comp_action, SensorableBody sensorable_body, SimulationStage stage, TweenActor tweenActor);
	void drawDebug(EditorActor ownerActor, ShapeRenderer shapeRenderer, SimulationStage dstStage, ComponentGeneratorPhysicsAction componentReadAction);
	/**
	 * Both counters take an amount rather than always adding one, so a caller can add several at
	 * once.
	 */
	void increaseLaunchedCount(int amount);
	void increaseContactEndCount(int amount);
}
