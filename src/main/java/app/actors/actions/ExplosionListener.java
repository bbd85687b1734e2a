/*
 * Callback contract for explosion events: a start call, step calls with elapsed simulation seconds
 * and the trigger actor, render calls with a shape renderer, sprite batch and camera, and begin
 * and end contact calls for the explosion's sensor body. Each call carries the active explosion
 * configuration.
 */
package app.actors.actions;

import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public interface ExplosionListener {
    void onExplosionRender(
                RenderContext mRC,
                float timeElapsedSimulationSeconds,
                ShapeRenderer rr,
                SpriteBatch rp,
                Camera camera,
                ExplosionSaveable explosionConfig
    );
    void onExplosionStart(ExplosionSaveable explosionConfig, SimulationStage stage);

    void onExplosionStep(float timeElapsedSimulationSeconds, ExplosionSaveable explosionConfig, SimulationStage stage, TweenActor explosionTriggerPointACTOR);

    void onSensorBeginContact(ExplosionSaveable activeExplosionCONFIG, SimulationStage stage, SensorableBody explosionSensorSBODY, Contact contact, Fixture touchedFxtr);

    /**
     * The parameter order differs from onSensorBeginContact: here the sensor body comes last.
     */
    void onSensorEndContact(ExplosionSaveable activeExplosionCONFIG, SimulationStage stage, Contact contact, Fixture touchedFxtr, SensorableBody explosionSensorSBODY);
}
