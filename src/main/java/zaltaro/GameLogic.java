/*
 * Supplies the game's side of EditorBridge: it builds the stage, actors and physics bodies, and
 * exposes registries of action, ball, component and generator types. The registries are static, so
 * all instances share them, and initialize and onStart clear them. Bodies are dynamic circles
 * whose user data is a DefaultBall. Settings live in a SaveData loaded lazily by getLogic,
 * refreshed through update and written back by disposeAll.
 */
package zaltaro;

import app.actors.DefaultActor;
import app.actors.TweenActor;
import app.actors.actions.Action2;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.ball.BallActor;
import game.box2d.FixtureDefClipped;
import game.components.ComponentSpawn;
import app.core.EditorBridge;
import app.core.GameApp;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public abstract class GameLogic implements EditorBridge 
  {
  transient public static Class<?>    definitionClass;
  transient public static Class<?>    editorClass;

  /**
   * Rebuilt on every getGeneratorClasses call, keyed by simple class name.
   */
  transient protected static ObjectMap<String, PhysicsActionCallbacks> generators=new ObjectMap<>();

  transient protected static Array<Class<? extends Action2>> actionClasses=new Array<>();
  
  
  transient protected static Array<Class<? extends BallActor>> ballClasses=new Array<>();
  
  
  transient public static Array<Class<? extends DefinitionComponent>> componentClasses=new Array<>();


  
  
  SaveData saveData;              


  public GameLogic()
    {
    }

  
  @Override
  public TweenActor createActor(float x, float y, ExplosionSaveable saveable, SimulationStage stage)
    {
    DefaultActor ball=new DefaultActor(saveable);

    return ball;
    }


  @Override
  public SimulationStage createStage(Savefile savefile)
    {
    return new GameStage(this,savefile);
    }
  
  
  @Override
  public Body createBody(ComponentSpawn generator, TweenActor tweenActor, SimulationStage stage, float x, float y)
    {
    BodyDef def = GameApp.instance.loader.copy(generator.mBodyPhysics.mBodyDef);

    // The type is forced to dynamic whatever the stored definition says.
    def.type= BodyType.DynamicBody;


    // Pixel coordinates become physics units by multiplying by metersPerPixel; x 200 with 0.01
    // gives 2.
    def.position.set(stage.metersPerPixel * x,
                     stage.metersPerPixel * y);


    Body body = stage.physicsSimulator.createBody(def);

    CircleShape shape = new CircleShape();
    // config_waterRadius is halved before scaling, so it acts as a diameter in pixels: 20 with
    // metersPerPixel 0.01 gives radius 0.1.
    shape.setRadius(generator.config_waterRadius / 2f * stage.metersPerPixel);
    
    FixtureDefClipped desc=generator.mFixtureSpawner.createFixtureDef(generator.mBodyPhysics,stage);
    desc.shape=shape;
    
    Fixture fixture=body.createFixture(desc);

    // The body's user data is a DefaultBall holding the fixture, body, actor, ball type and stage.
    body.setUserData(new DefaultBall(fixture,body,tweenActor, generator.mBallType,stage));

    // createFixture copies the shape, so the native CircleShape can be released once the fixture
    // exists; disposing it before createFixture would hand Box2D a freed shape.
    shape.dispose();
    
    return body;
    }


  @Override
  public void initialize()
    {
    // A new project's logic starts from empty registries, so no earlier project's types remain.
    ballClasses.clear();
    componentClasses.clear();
    // After initialize, DefaultBall is the only registered ball type.
    ballClasses.add(DefaultBall.class);
    }


  @Override
  public void onStart()
    {
    // Only the action classes are cleared here.
    actionClasses.clear();
    }


  @Override
  final public Array<Class<? extends Action2>> getActionClasses()
    {
    return actionClasses;
    }
  
  @Override
  final public Array<Class<? extends BallActor>> getModuleClasses()
    {
    return ballClasses;
    }


  @Override
  public Array<PhysicsActionCallbacks> getGeneratorClasses()
    {
    generators.clear();

    // A fresh CutRadialAction is made on each call, so callers get new instances with default
    // radius and segments each time.
    generators.put(CutRadialAction.class.getSimpleName(), new CutRadialAction());

    return generators.values().toArray();
    }


  @Override
  public void update()
    {
    // getLogic caches, so this loads only when saveData is null, such as after disposeAll.
    saveData=getLogic();
    }


  @Override
  public void disposeAll()
    {
    if (saveData != null)
      {
      // Saving and then clearing means the next getLogic reads the file again.
      saveData.save();
      saveData=null;
      }
    }


  @Override
  final public SaveData getLogic()
    {
    if (saveData == null)
      {
      saveData=new SaveData();

      // load falls back to a new SaveData on any failure, so saveData is never null after this.
      saveData=SaveData.load();
      }

    return saveData;
    }


  @Override
  final public Class<?> getSaveClass()
    {
    return definitionClass;
    }


  @Override
  final public Class<?> getLoadClass()
    {
    return editorClass;
    }

  }
