/*
 * Actor that keeps the default behaviour for explosion steps and sensor contacts but draws nothing
 * when explosion rendering is asked for. Every other override only hands off to DefaultActor.
 */
package gamelogic.santa;

import app.actors.DefaultActor;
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

public final class SantaPassThroughActor extends DefaultActor {

	public SantaPassThroughActor(final ExplosionSaveable definition) {
		super(definition);
	}

    @Override
    public final void onExplosionStep(final float dt, final ExplosionSaveable definition, final SimulationStage stage, final TweenActor actor) {
        super.onExplosionStep(dt, definition, stage, actor);
    }

    /**
     * The empty body replaces the base rendering outright, while onExplosionStep still runs the
     * base step, so the step logic goes on each tick with nothing drawn.
     */
    @Override
    public final void onExplosionRender(final RenderContext context, final float dt, final ShapeRenderer shapeBatch, final SpriteBatch spriteBatch, final Camera camera, final ExplosionSaveable definition) {
    	// renders nothing
    }

    /**
     * Contacts go through unchanged, so the base class's sensor handling applies as it is.
     */
    @Override
    public final void onBeginContactSensorable(final SensorableBody mContactedWithBody, final Contact mContactObject, final SimulationStage mStage, final Fixture miFix) {
        super.onBeginContactSensorable(mContactedWithBody, mContactObject, mStage, miFix);
    }

    @Override
    public final void onEndContactSensorable(final SensorableBody mContactedWithBody, final Contact mContactObject, final SimulationStage mStage, final Fixture miFix) {
        super.onEndContactSensorable(mContactedWithBody, mContactObject, mStage, miFix);
    }
}
