/*
 * An actor group that forwards explosion and sensor callbacks to a ComponentDispatcher held as its
 * delegate. The group's own engine hooks drive those callbacks. Attaching to a stage fires
 * onExplosionStart, and each drawChildren pass fires onExplosionRender before the children are
 * drawn. The start and end of a sensor contact fire the matching sensor callbacks after the
 * superclass has handled them. Every callback passes this actor's saveData and stage, so the
 * delegate gets the instance data without holding the actor.
 */
package app.actors;

import app.actors.actions.ExplosionListener;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public final class DelegatingActor extends ActorGroup implements ExplosionListener {
	/**
	 * Created per actor; each listener override below passes its arguments straight through to it.
	 */
	ExplosionListener delegate = new ComponentDispatcher();

	public DelegatingActor(ExplosionSaveable instanceData, float posX, float posY) {
		super(instanceData, posX, posY);
	}


	@Override
    public final void updateActions(float delta){
		super.updateActions(delta);
	}


	@Override //invoke delegates
	public final void onExplosionStep(float elapsed,ExplosionSaveable data,SimulationStage stage,TweenActor actor){
		delegate.onExplosionStep(elapsed, data, stage, actor);
	}
	@Override //invoke delegates
	public final void onExplosionStart(ExplosionSaveable data,SimulationStage stage){
		delegate.onExplosionStart(data, stage);
	}
	@Override
	public final void onSensorBeginContact(ExplosionSaveable data,SimulationStage stage,SensorableBody sensorableBody, Contact contact, Fixture fixture){
		delegate.onSensorBeginContact(data, stage, sensorableBody, contact, fixture);
	}
	@Override //invoke delegate
	public final void onSensorEndContact(ExplosionSaveable data,SimulationStage stage,Contact contact, Fixture fixture,SensorableBody sensorableBody) {
		delegate.onSensorEndContact(data, stage, contact, fixture, sensorableBody);
	}
	@Override //invoke delegate
	public final void onExplosionRender(RenderContext context, float delta, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera,ExplosionSaveable instance) {
		delegate.onExplosionRender(context, delta, shapeRenderer, batch, camera, instance);
	}

	@Override
	protected final void drawChildren(RenderContext context, float parentAlpha, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch polygonBatch) {

		// The render callback runs before the children are drawn, so its output is drawn first. It
		// needs the actor to be on a stage, because the camera comes from getStage().
		onExplosionRender(context, parentAlpha, sr, batch, getStage().getCamera(), saveData);

		super.drawChildren(context, parentAlpha,sr,batch,polygonBatch);
	}

	@Override
	public final void attachToStage(SimulationStage stage) {
		super.attachToStage(stage);
		// The start callback fires on each attach, after the superclass has attached the actor.
		onExplosionStart(saveData,stage);
	}

	@Override
	public final void onBeginContactSensorable(SensorableBody sensorableBody, Contact contact, SimulationStage stage, Fixture fix) {
		super.onBeginContactSensorable(sensorableBody, contact, stage, fix);
		// The stage passed on comes from getStage(), not from the stage argument.
		onSensorBeginContact(saveData, getStage(),sensorableBody, contact, fix);
	}
	@Override
	public final void onEndContactSensorable(SensorableBody sensorableBody, Contact contact, SimulationStage stage, Fixture fix) {
		super.onEndContactSensorable(sensorableBody, contact, stage, fix);
		// The argument order differs from the begin case: contact and fixture come before
		// sensorableBody, matching onSensorEndContact.
		onSensorEndContact(saveData, getStage(),contact, fix,sensorableBody);
	}

}
