/*
 * Spawns physics ball actors at the owner's position, one per delay tick during simulation, until
 * a count limit is reached. act() accumulates frame time, calls spawn() when the delay has passed,
 * and advances the spawned and alive counters. spawn() asks the project's game listener to build
 * the body and keeps the body's BallActor in particles. act() and draw() then tick and render
 * those balls. The editor panel binds the ball type, timing, render and physics settings, and the
 * float and boolean custom-value maps give ball classes per-id storage.
 */
package game.components;

import aurelienribon.tweenengine.Tween;

import app.editor.EditorTable;
import app.editor.LabeledDivider;
import app.editor.PhysicsMaterialEditor;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionActionsList;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.DefinitionRender;
import app.editor.io.DefinitionSoftBody;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.render.Morphable;
import app.render.RenderContext;
import axl.ball.BallActor;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;

import java.lang.reflect.InvocationTargetException;

public class ComponentSpawn extends DefinitionComponent{

	private static int STATIC_COUNTER=0;

	private transient Tween currentTweenA;
	private transient Morphable morphAttachment;

	private transient SelectBox<String> pSelectBallType;


	/**
	 * Spawn limit: act() keeps spawning while spawned_number is below it, or, with
	 * config_infinite, while alive is below it.
	 */
	public int config_max_alive=10;
	/**
	 * Minimum accumulated delta between two spawns, in the same units as the delta passed to
	 * act(); the timer must strictly exceed it.
	 */
	public float config_spawn_delay = 0.05f;
	public boolean config_infinite = false;
	public int config_waterRadius=32;
	public int config_attachmentMorphableINDEX=0;
	/**
	 * Half-width of the random jitter added to each spawn position on both axes; 0 spawns exactly
	 * at the owner's origin.
	 */
	public float spawnRandomize=0;

	public DefinitionMaterialPhysics mFixtureSpawner = new DefinitionMaterialPhysics(0.1f, 0.001f, 0.1f);

	/** BODY PHYSICS **/
	public DefinitionBodyPhysics mBodyPhysics = new DefinitionBodyPhysics(BodyDef.BodyType.DynamicBody);
	/** SOFT BODY PHYSICS **/
	public DefinitionSoftBody mSoftBody = new DefinitionSoftBody();
	
	/** RENDER OPTIONS **/
	public DefinitionRender mDefinitionRenderOptionsSpawn = new DefinitionRender();


	/**
	 * Outer key is an integer id, inner key a value name; both maps are filled lazily by the
	 * getCustomValue overloads.
	 */
	protected ObjectMap<Integer, ObjectMap<String,Float>> customValues = new ObjectMap<Integer, ObjectMap<String,Float>>(5);
	protected ObjectMap<Integer, ObjectMap<String,Boolean>> customValuesBools = new ObjectMap<Integer, ObjectMap<String,Boolean>>(5);

	/** set to false after time */
	private boolean scheduledToTurnOff=false;

	/**
	 * Index into the game listener's getModuleClasses() list, also used as the select box index.
	 */
	public Integer mBallType = 0;

	/**
	 * Runtime counters cleared by reset(); spawned_number counts every spawn since the last reset,
	 * whatever happened to the balls afterwards.
	 */
	public transient int spawned_number =0;

	private transient float local_timer = 0;

	public transient int alive=0;

	/**
	 * Balls created by spawn(); act() ticks their sensor logic and draw() renders them through the
	 * polygon batch.
	 */
	public transient Array<BallActor> particles = new Array<BallActor>();


	/**
	 * Actions attached to the owner each time spawn() gets a body back.
	 */
	DefinitionActionsList onSpawn = new DefinitionActionsList();
	public float maximumLifeTime=5;



	/**
	 * Field initializers run before this body, so config_attachmentMorphableINDEX is still 0 here
	 * and the static counter becomes 1 on every construction.
	 */
	public ComponentSpawn(){
		STATIC_COUNTER = this.config_attachmentMorphableINDEX +1;
	}

	/**
	 * Needs the ball-type box to exist and mBallType to be a valid index into its items; an empty
	 * list leaves the selection untouched.
	 */
	private void setInitialValues() {
		if (pSelectBallType.getItems().size>0) {
			pSelectBallType.setSelectedIndex(mBallType);
		}
	}

	@Override
	public void act(float delta, final TweenActor actor, SimulationStage stage) {

		// Nothing ticks or spawns while the physics simulator is paused, so the spawn timer also
		// freezes.
		if(!stage.physicsSimulator.simulating)
			return;

		// Null entries are skipped here.
		for (BallActor ballactor : particles) {
			if (ballactor!=null) {
				ballactor.actSensorable(delta, stage);
			}
		}

		local_timer+=delta;
		// Example: with a delay of 0.05 and frames of 0.016, the timer reaches 0.064 on the fourth
		// frame, which triggers a spawn and resets the timer.
		if (local_timer > config_spawn_delay) {

			// A turn-off flag raised on an earlier tick is consumed here: the attachment tween is
			// killed on both the morph target and the tween, and the flag is cleared.
			if (scheduledToTurnOff) {
				if (morphAttachment!=null && currentTweenA!=null) {
					stage.tweenManager.killTarget(morphAttachment, currentTweenA.getType());
					stage.tweenManager.killTarget(currentTweenA, currentTweenA.getType());
				}

				scheduledToTurnOff=false;
			}

			// Example with max 10 and not infinite: spawns stop after the tenth. The timer is not
			// reset on this path, so the check runs again on every following frame.
			if (!((config_infinite && alive < config_max_alive) || spawned_number < config_max_alive)) {
				scheduledToTurnOff=true;
				return;
			}

			// localToStageCoordinates writes into and returns the pooled vector, so x and y are
			// copied out before it goes back to the pool.
			Vector2 point = Pools.obtain(Vector2.class).set(0, 0);
			Vector2 stagePoint = actor.localToStageCoordinates(point);
			float x = stagePoint.x;
			float y = stagePoint.y;
			Pools.free(point);

			boolean isPrefab = actor.saveData.loadedFromPrefab;


			// Each axis gets an independent offset in [-spawnRandomize, spawnRandomize].
			spawn(actor, stage, x+(MathUtils.random(-spawnRandomize ,spawnRandomize))  , y+(MathUtils.random(-spawnRandomize ,spawnRandomize)));

			// Any time above the delay is dropped rather than carried into the next interval.
			local_timer =0f;
			spawned_number++;
			alive ++;
			// Flags the tween cleanup that runs at the start of the next delay tick.
			if (alive>=spawned_number) {
				scheduledToTurnOff=true;
			}
		}



	}

	@Override
	public com.badlogic.gdx.utils.Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void draw(float x, float y,
			float originX, float originY, float scaleX, float scaleY,
			RenderContext renderContext, float rotation,
			ShapeRenderer shapeRenderer, SpriteBatch spriteBatch, Camera camera) {

		super.draw(x, y, originX, originY, scaleX, scaleY, renderContext, rotation,
				shapeRenderer, spriteBatch, camera);

	}

	@Override
	public void draw(RenderContext renderContext, float scale,
			ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
		super.draw(renderContext, scale, shapeRenderer, batch, camera);

		// The shared sprite batch is flushed first, because the balls draw through the polygon
		// batch, which must be begun and ended around them.
		if (particles.size>0) {
			GameApp.endBatchAndFlushAfter(renderContext, batch);

			ClippedApp.instance.polygonBatch.begin();
			for (BallActor ballActor : particles) {
				ballActor.drawInPolyBatch(batch, GameApp.instance.skeletonRenderer, ClippedApp.instance.polygonBatch, getOwner().getStage());
			}
			ClippedApp.instance.polygonBatch.end();

		}

	}
	/** Returns the value stored for the key under the given id, storing the default first if it is missing. **/
	public float getCustomValue(String key, Integer validation, float defaultValue)
	{
		// Recreated here when absent, so the getter works on an instance whose map is null.
		if (customValues==null) {
			customValues = new ObjectMap<Integer, ObjectMap<String,Float>>();
		}

		// A new id gets its own inner map, already seeded with the default.
		if (!customValues.containsKey(validation)) {
			customValues.put(validation, new ObjectMap<String,Float>());
			customValues.get(validation).put(key, defaultValue);
		}

		// The default is stored only for a missing key, so a stored value wins. Example: the first
		// call with default 2 returns 2; a later call with default 5 still returns 2.
		if (!customValues.get(validation).containsKey(key)) {
			setCustomValue(key, validation, (Float) defaultValue);
		}

		return customValues.get(validation).get(key);

	}
	/** Returns the value stored for the key under the given id, storing the default first if it is missing. **/
	public boolean getCustomValue(String key, Integer validation, boolean defaultValue)
	{
		if (customValuesBools==null) {
			customValuesBools = new ObjectMap<Integer, ObjectMap<String,Boolean>>();
		}

		if (!customValuesBools.containsKey(validation)) {
			customValuesBools.put(validation, new ObjectMap<String,Boolean>());
			customValuesBools.get(validation).put(key, (Boolean) defaultValue);
		}

		if (!customValuesBools.get(validation).containsKey(key)) {
			setCustomValue(key, validation, (Boolean) defaultValue);
		}

		return customValuesBools.get(validation).get(key);

	}


	


	@Override
	public void drawComponentDebug(SimulationStage stage, ShapeRenderer shapeRenderer, Color fontColor, float zoom) {
		super.drawComponentDebug(stage, shapeRenderer, fontColor, zoom);


	}


	public float getPercentageProgressDelay()
	{
		// In infinite mode the raw ratio is returned and can pass 1. Otherwise it is clamped, so
		// with a delay of 0.05 and a timer of 0.08 this returns 1 instead of 1.6.
		return config_infinite ? (local_timer / config_spawn_delay) : MathUtils.clamp(local_timer/config_spawn_delay, 0, 1f) ;
	}

	@Override
	public int onCollectCache(Savefile file, SavefileCacheData data) {
		return super.onCollectCache(file, data);
	}



	@Override
	public void onCreateComponentUI(EditorTable tb, Skin skin,
			final EditorActor actor) {

		Integer[] particleComboBoxVALUES = new Integer[]{
				1,2,3,
				5,10,15,
				20,30,40,
				50,80,100,
		};

		SelectBox<Integer> pParticleNumber = new SelectBox<Integer>(skin);
		pParticleNumber.setItems(GeometryUtils2.toGdxArray(particleComboBoxVALUES));

		pSelectBallType = new SelectBox<String>(skin);


		Array<String> arrayTYPES = new Array<String>();

		// Names keep the getModuleClasses() order, so the selected index maps straight onto mBallType.
		Array<Class<? extends BallActor>> arrayBallEquivs = ProjectManager.getCurrentProject().mGameListener.getModuleClasses();
		for (Class<? extends BallActor> ballActor : arrayBallEquivs) {
			arrayTYPES.add(ballActor.getSimpleName());
		}


		pSelectBallType.setItems(arrayTYPES);

		tb.add(new Label("Behavior", skin)).align(8);
		tb.add(new Label("", skin));
		tb.add(pSelectBallType).maxWidth(150);
		tb.row().fillX();

		onSpawn.onCreateUI(tb, skin, false);
		new SpawnRandomizeProperty(this, tb, skin, "spawn Randomize");
		new MaximumLifeTimeProperty(this, tb, skin, "Max lifetime (-1 to off)");

		new SpawnDelayProperty(this, tb, skin, "Delay");
		new InfiniteProperty(this, tb, skin, "Infinite");
		new MaxAliveProperty(this, tb, skin, "Max size");

		//###---Ball Class type properties
		if (ProjectManager.getCurrentProject().mGameListener.getModuleClasses().size>0) {

			// The mBallType index must be within getModuleClasses(). A throwaway instance is built
			// through the public no-argument constructor only to add that class's editor
			// properties.
			Class<? extends BallActor> currentBallClassType = (Class) ProjectManager.getCurrentProject().mGameListener.getModuleClasses().get(this.mBallType);
			// Reflection failures are printed and the panel continues without the ball-class
			// properties.
			try {
				BallActor current = currentBallClassType.getConstructor().newInstance();
				current.onCreateEditorProperties(tb, StageEditor.getSelectedActor(), skin);


			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}


			tb.row().fillX();
			// Created on demand so the render options editor always has an instance to bind.
			if (mDefinitionRenderOptionsSpawn==null) mDefinitionRenderOptionsSpawn = new DefinitionRender();
			mDefinitionRenderOptionsSpawn.createUI(tb, skin, actor, null);

		}


		new LabeledDivider("Physics Particle", tb, skin);
		new WaterRadiusProperty(this, tb, skin, "Radius");
		//###---Ball Class type properties
		{

			setInitialValues();



			tb.row();
			Array<String> itemsMorphoAttachments = new Array<String>();

			{
				String aniName = "null";
				itemsMorphoAttachments.add(aniName);
				if (getOwner() !=null) {
				}
			}

			SelectBox<String> pSelectMorphAnims = new SelectBox<String>(skin);
			pSelectMorphAnims.setItems(itemsMorphoAttachments);
			tb.add(new Label("IMorphAtt.", skin)).align(8);
			tb.add(new Label(String.valueOf(config_attachmentMorphableINDEX), skin));

			int indexINT = config_attachmentMorphableINDEX;
			// The list here holds only the "null" entry, so any stored index other than 0 selects
			// it and sets the stored index to -1. Example: a saved 3 becomes -1; a saved 0 stays
			// 0.
			if (indexINT<0 ||  indexINT>=pSelectMorphAnims.getItems().size) {
				pSelectMorphAnims.setSelectedIndex(0);
				config_attachmentMorphableINDEX=-1;
			} else
				pSelectMorphAnims.setSelectedIndex(indexINT);



			pSelectMorphAnims.addListener(new AttachmentMorphableListener(this, pSelectMorphAnims));
			tb.add(pSelectMorphAnims).maxWidth(150).minWidth(150);


			// One listener instance is shared by the particle-count and ball-type boxes.
			UpdateActorListener ul = new UpdateActorListener(this);

			pParticleNumber.addListener(ul);
			pSelectBallType.addListener(ul);
			pSelectBallType.addListener(new NoOpListener(this));
			tb.row();

			mBodyPhysics.onCreateUI(tb, skin, true);
			tb.add(new PhysicsMaterialEditor(null, skin, mFixtureSpawner)).colspan(3);
			tb.row();



		}


	}

	@Override
	public boolean onLoadComponent(EditorActor thisEditorActor,
			SimulationStage parentStage, boolean forceLoad,
			ExplosionSaveable globalProperties, _BrushItem savefileItem,
			Savefile savefile) {

		// Counters are cleared before the base load, so they restart even when that load fails.
		reset();
		if (!super.onLoadComponent(thisEditorActor,parentStage, forceLoad, globalProperties, savefileItem, savefile))
			return false;

		// releaseHandles() sets particles to null, so it is rebuilt here before any spawn adds to
		// it.
		if (particles==null) {
			particles = new Array<BallActor>();
		}

		mLoaded =true;

		return true;
	}



	@Override
	public void releaseHandles() {
		// Drops the editor widget, tween references and the ball list; onLoadComponent() must run
		// again before act() or draw() use particles.
		super.releaseHandles();
		pSelectBallType=null;
		currentTweenA=null;
		morphAttachment=null;

		particles=null;

	}
	public void reset() {
		spawned_number=0;
		local_timer=0;
		alive=0;
		scheduledToTurnOff=false;
	}
	
	/**
	 * Assumes customValues is non-null, because unlike the getter this method does not create it.
	 * On every path the value is stored under the key, replacing any earlier one.
	 */
	public void setCustomValue(String key,Integer validation, float value) {
		
		if (!customValues.containsKey(validation)) {
			customValues.put(validation, new ObjectMap<String,Float>());
			
			customValues.get(validation).put(key, value);
		} else {
			if (!customValues.get(validation).containsKey(key )) {
				customValues.get(validation).put(key, value);
			} else {
				customValues.get(validation).put(key, value);
			}
		}
	}

	public void setCustomValue(String key,Integer validation, boolean value) {
		
		if (!customValuesBools.containsKey(validation)) {
			customValuesBools.put(validation, new ObjectMap<String,Boolean>());
			
			customValuesBools.get(validation).put(key, value);
		} else {
			if (!customValuesBools.get(validation).containsKey(key )) {
				customValuesBools.get(validation).put(key, value);
			} else {
				customValuesBools.get(validation).put(key, value);
			}
		}
	}

	public void spawn(final TweenActor thisActor, SimulationStage parentStage, float x, float y)
	{
		// The game listener builds the body at the given stage point. Its user data is expected to
		// be the BallActor, and a null body spawns nothing and adds no actions.
		final Body spawn = ProjectManager.getCurrentProject().mGameListener.createBody(this, thisActor, parentStage, x, y);
		if (spawn!=null) 
		{
			BallActor spawnedBallActor = (BallActor) spawn.getUserData();
			if (spawnedBallActor!=null) {
				particles.add(spawnedBallActor);
			}
			if (onSpawn!=null) {
				// Runs once per successful spawn, so the actions are added to the owner again on
				// each spawn.
				onSpawn.addToActor(getOwner());
			}


		}
	}

	protected void updateActorFromEditor() {
		// The select box index maps directly onto the getModuleClasses() order used to fill it.
		this.mBallType = pSelectBallType.getSelectedIndex();

	}
}
