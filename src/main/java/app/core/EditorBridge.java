/*
 * Declares the set of operations the core app calls on an editor implementation. These are
 * factories for stages, actors and physics bodies built from save definitions, plus lifecycle
 * hooks and per-frame update and render calls. It also exposes the registries of action, module
 * and generator classes, and the save logic with the classes used to save and load it.
 */
package app.core;

import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import app.actors.actions.Action2;
import axl.ball.BallActor;
import game.components.ComponentSpawn;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.TweenActor;
import axl.stages.SimulationStage;
import zaltaro.SaveData;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

public interface EditorBridge {



    TweenActor createActor(float width, float height, ExplosionSaveable def, SimulationStage stage);
    SimulationStage createStage(final Savefile file);

    Body createBody(ComponentSpawn spawnInfo, TweenActor actor, SimulationStage stage, float scale, final float ppm);


    void initialize();

    void setListener(final GameKryo kryo);
    void onStart();
    void onStop();

    Array<Class<? extends Action2>> getActionClasses();
    Array<Class<? extends BallActor>> getModuleClasses();
    Array<PhysicsActionCallbacks> getGeneratorClasses();
    void update();
    void render();
    void disposeAll();

    SaveData getLogic();
    Class<?> getSaveClass();
    Class<?> getLoadClass();



}
