/*
 * Game logic whose spawned bodies are dynamic circles, each carrying a ball actor built by
 * reflection. initialize registers the ball logic classes, and createStage supplies a
 * BrushInputStage. createBody copies the spawn's body definition, creates the body and one
 * circular fixture, then stores the ball actor as the body's user data. TargetMotionComponent is
 * registered with Kryo in setListener and added to the component classes in onStop.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.ball.BallActor;
import game.box2d.FixtureDefClipped;
import game.components.ComponentSpawn;
import app.core.ClippedApp;
import app.core.GameKryo;
import app.core.ProjectManager;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import zaltaro.GameLogic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.lang.reflect.InvocationTargetException;

public class BallBodyLogic extends GameLogic {

    @Override
    public final void initialize()
    {
        super.initialize();
        //ball logic classes used by this game

        ballClasses.add(PlainContactLogic.class);
        ballClasses.add(ExplosiveBallLogic.class);
        ballClasses.add(DrawingLogic.class);
        ballClasses.add(ContactTrackingLogic.class);
        ballClasses.add(WaterContactLogic.class);
        ballClasses.add(ContactEffectActor.class);
    }

    @Override
    public final SimulationStage createStage(Savefile stageSavefile)
    {
        return new BrushInputStage(this,stageSavefile);
    }

    //creates the ball actor registered for the spawn's ball type through its (Fixture, Body, TweenActor, Integer, SimulationStage) constructor
    private static BallActor createBallActor(ComponentSpawn shooter,Fixture fixture , Body bodyToUse, SimulationStage stage, TweenActor owner) {
        BallActor ballActor;
        // Stays null if any of the caught reflection exceptions is thrown.
        ballActor = null;
        try {
            // mBallType is the index into getModuleClasses(). The class needs a public constructor
            // with exactly these five parameter types; mBallType is boxed to Integer.
            ballActor = (BallActor) ((Class) ProjectManager.currentProject.mGameListener.getModuleClasses().get(shooter.mBallType)).getConstructor(new Class[]{Fixture.class, Body.class, TweenActor.class, Integer.class, SimulationStage.class}).newInstance(new Object[]{fixture, bodyToUse, owner, shooter.mBallType, stage});
        } catch (IllegalArgumentException ex) {
            // Each catch only prints the stack trace and falls through, so a failure ends with a
            // null return.
            ex.printStackTrace();

        } catch (InstantiationException ex) {
            ex.printStackTrace();

        } catch (IllegalAccessException ex) {
            ex.printStackTrace();

        } catch (InvocationTargetException ex) {
            ex.printStackTrace();

        } catch (SecurityException ex) {
            ex.printStackTrace();

        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();

        }
        // On failure createBody stores this null as the body's user data, so the body has no actor
        // attached.
        return ballActor;
    }

    @Override
    public final Body createBody(ComponentSpawn componentSpawn, TweenActor actor, SimulationStage stage, float screenX, float screenY) {
        // The body is built from the definition returned by loader.copy, not from the spawn's own
        // mBodyDef. Its type, bullet flag and position are then overwritten below.
        BodyDef def = ClippedApp.instance.loader.copy(componentSpawn.mBodyPhysics.mBodyDef);
        // Always dynamic, whatever type the spawn's definition holds.
        def.type = BodyType.DynamicBody;
        // The bullet flag is taken explicitly from the spawn's definition, so continuous collision
        // follows the spawn setting.
        def.bullet = componentSpawn.mBodyPhysics.mBodyDef.bullet;
        // Converts screen pixels to meters, for example screenX 300 with metersPerPixel 0.01 gives
        // x = 3.
        def.position.set(stage.metersPerPixel * screenX, stage.metersPerPixel * screenY);

        Body bodyToUse = stage.physicsSimulator.createBody(def);
        CircleShape s = new CircleShape();
        // Halves config_waterRadius and converts pixels to meters, for example 20 * 0.5 * 0.01 =
        // 0.1 meters.
        s.setRadius(componentSpawn.config_waterRadius / 2f * stage.metersPerPixel);
        // Friction, density and filtering come from the spawner's fixture def, and its shape is
        // replaced by the circle.
        FixtureDefClipped fixtureDef = componentSpawn.mFixtureSpawner.createFixtureDef(componentSpawn.mBodyPhysics, stage);
        fixtureDef.shape = s;

        // The fixture must exist before the actor is built, because the actor's constructor
        // receives it.
        bodyToUse.setUserData(createBallActor(componentSpawn, bodyToUse.createFixture(fixtureDef), bodyToUse, stage, actor));

        // In libGDX Box2D, createFixture copies the shape, so the native CircleShape can be freed
        // once the fixture exists.
        s.dispose();
        return bodyToUse;
    }

    @Override
    public final void setListener(GameKryo kryo) {
        // Kryo needs the same registration id when data is written and when it is read, so 9505
        // must not change once data exists.
        kryo.registerClass(TargetMotionComponent.class, 9505);
    }

    @Override
    public final void onStop() {
        GameLogic.componentClasses.add(TargetMotionComponent.class);
    }


    @Override
    public final void render() {

    }
}
