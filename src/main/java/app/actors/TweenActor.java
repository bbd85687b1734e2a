/*
 * Places an actor relative to an anchor corner of the project's base world area, builds and starts
 * tweens from tween definitions, and forwards every explosion and sensor event to a
 * ComponentDispatcher delegate. The stage lifecycle drives the delegate. attachToStage fires the
 * start callback, each updateActions fires the step, each drawCustom fires the render, and sensor
 * contacts fire the matching handlers. Each of these runs after the base class has done its part.
 */
package app.actors;

import aurelienribon.tweenengine.Tween;

import app.actors.actions.ExplosionListener;
import app.core.ProjectManager;
import app.editor.io.DefinitionTween;
import app.editor.io.ExplosionSaveable;
import app.render.Morphable;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.TweenBinding;
import axl.actors.generators.sensors.SensorableBody;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.io.UnsupportedEncodingException;

public class TweenActor extends EditorActor implements ExplosionListener {

    /**
     * Every ExplosionListener callback on this actor is forwarded here.
     */
    ExplosionListener delegate;

    /**
     * The offsets stay zero, so coordinates pass to the base unchanged.
     */
    public TweenActor() {
        delegate = new ComponentDispatcher();
    }
    
    /**
     * Excluded from Java serialization and set only by the save-based constructor. The position
     * setters add them to every value they receive.
     */
    public transient float offsetX, offsetY;

    public TweenActor(ExplosionSaveable save) {
        super(save);

        delegate = new ComponentDispatcher();

        // Requires ProjectManager.currentProject to be set.
        float w = ProjectManager.currentProject.baseMinWorldWidth;
        float h = ProjectManager.currentProject.baseMinWorldHeight;
        
        // Half the base size moves the reference point to a corner. With an 800 by 480 base,
        // topLeft gives (-400, 240), so setPosition2(10, 10) stores (-390, 250).
        switch (save.mComponentMain.anchor) {

            case base:
                offsetX = 0;
                offsetY = 0;
                break;

            case topRight:
                offsetX = +w / 2.0f;
                offsetY = +h / 2.0f;
                break;

            case topLeft:
                offsetX = -w / 2.0f;
                offsetY = +h / 2.0f;
                break;

            case bottomLeft:
                offsetX = -w / 2.0f;
                offsetY = -h / 2.0f;
                break;

            case bottomRight:
                offsetX = +w / 2.0f;
                offsetY = -h / 2.0f;
                break;
        }
    }

    /**
     * Returns null for a null target. Otherwise it builds the tween into st.mHolder, replacing the
     * definition's previous reference. The tween is tagged with a TweenBinding of the definition
     * and this actor, eased by the equation parsed from mEquation, and started on the stage's
     * tweenManager.
     */
    public final Tween createTween(DefinitionTween st, SimulationStage manager, Morphable target) {

        if (target == null)
            return null;

        switch (st.mTweenType) {

            // Types 1 to 3 tween to 1.
            case 1:
            case 2:
            case 3: {
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(1f)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            }

            // Types 4 to 12 all tween to 0.01 across this and the next two blocks.
            case 4:
            case 5:
            case 6: {
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(0.01f)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            }

            case 7:
            case 8:
            case 9: {
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(0.01f)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            }

            case 10:
            case 11:
            case 12: {
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(0.01f)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            }
            // A two-value tween, with st.target used for both values.
            case 13:
            case 14:
            case 15: {
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(st.target, st.target)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            }
            // A four-value tween to the definition's RGBA colour.
            case 16:
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this))
                        .target(st.targetColor.r, st.targetColor.g, st.targetColor.b, st.targetColor.a)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;
            // Any other type tweens a single value to st.target.
            default:
                st.mHolder = Tween.to(target, st.mTweenType, st.duration)
                        .setUserData(new TweenBinding(st, this)).target(st.target)
                        .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(st.mEquation));
                break;

        }

        if (st.mHolder != null) {
            // Other repeat modes leave the tween playing once. mRepeat is the repeat count and
            // mDelay the pause between repeats.
            switch (st.mRepeatMode) {

                case repeat:
                    st.mHolder.repeat(st.mRepeat, st.mDelay);
                    break;

                case repeatYoyo:
                    st.mHolder.repeatYoyo(st.mRepeat, st.mDelay);
                    break;

            }

            st.mHolder.start(manager.tweenManager);
            return st.mHolder;
        } else
            try {
                throw new UnsupportedEncodingException();
            } catch (UnsupportedEncodingException e) {
                if (ProjectManager.isProjectEditable()) {
                    e.printStackTrace();
                }
            }
        return null;
    }

    @Override
    public void updateActions(float deltaTime) {
        // Base actions run before the delegate's step, which receives this actor's save data and
        // current stage.
        super.updateActions(deltaTime);
        onExplosionStep(deltaTime, saveData, getStage(), this);
    }

    @Override
    public void onExplosionStep(float delta, ExplosionSaveable save, SimulationStage manager,
            TweenActor sp) {
        delegate.onExplosionStep(delta, save, manager, sp);

    }

    @Override
    public final void onExplosionStart(ExplosionSaveable save, SimulationStage manager) {
        delegate.onExplosionStart(save, manager);

    }

    @Override
    public final void onSensorBeginContact(ExplosionSaveable save, SimulationStage manager,
            SensorableBody sensor, Contact contact, Fixture other) {
        delegate.onSensorBeginContact(save, manager, sensor, contact, other);
    }

    @Override
    public final void onSensorEndContact(ExplosionSaveable save, SimulationStage manager,
            Contact contact, Fixture other, SensorableBody sensor) {
        delegate.onSensorEndContact(save, manager, contact, other, sensor);
    }

    @Override
    public void onExplosionRender(RenderContext context, float delta, ShapeRenderer shaperenderer, SpriteBatch batch,
            Camera c, ExplosionSaveable save) {
        delegate.onExplosionRender(context, delta, shaperenderer, batch, c, save);
    }


    @Override
    public void attachToStage(SimulationStage stage) {
            // The start callback runs after the base attach, so the delegate sees an attached
            // actor.
            super.attachToStage(stage);
            onExplosionStart(saveData, stage);
    }

    @Override
    public final void setX(float x) {
        // Each call adds offsetX, so the argument is anchor-relative: with offsetX -400, setX(0)
        // stores -400.
        super.setX(offsetX + x);
    }

    @Override
    public final void setPosition2(float x, float y) {
        super.setPosition2(offsetX + x, offsetY + y);
    }

    @Override
    public void drawCustom(RenderContext context, float delta, ShapeRenderer shaperenderer,SpriteBatch batch, PolygonSpriteBatch polyBatch) {
        // The delegate renders after the base drawing, using the stage camera, so a stage must be
        // attached.
        super.drawCustom(context, delta, shaperenderer, batch, polyBatch);

        onExplosionRender(context, delta, shaperenderer, batch, getStage().getCamera(), saveData);
    }

    @Override
    public final void setY(float y) {
        // Adds offsetY in the same way setX adds offsetX.
        super.setY(offsetY + y);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public final void setRotation2(float rotation) {
            super.setRotation2(rotation);
    }

    @Override
    public void onBeginContactSensorable(SensorableBody sensor,
            Contact contact, SimulationStage manager, Fixture fix) {

        super.onBeginContactSensorable(sensor, contact, manager, fix);
        // Forwards the contact after base handling, passing getStage() rather than the manager
        // argument.
        onSensorBeginContact(saveData, getStage(), sensor, contact, fix);
    }

    @Override
    public void onEndContactSensorable(SensorableBody sensor, Contact contact,
            SimulationStage manager, Fixture fix) {

        super.onEndContactSensorable(sensor, contact, manager, fix);
        // Forwards the end of the contact after base handling, passing the manager argument.
        onSensorEndContact(saveData, manager, contact, fix, sensor);

    }

}
