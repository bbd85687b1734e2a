/*
 * Runs a level loaded from a Savefile. It holds the actors created by brushes, the terrain cut
 * layers, pooled particle effects, tweens and a PhysicsWorld. The constructor registers named
 * brushes and tween accessors, creates the physics world and then calls resetSimulation, which
 * clears the previous state and applies the savefile through SceneLoader. Touch and mouse handlers
 * convert screen positions to stage coordinates and pass them to handleBrushInput, which records
 * each new brush use in the savefile through executeBrush and cuts terrain cells along drag
 * strokes. updateAndDebugDraw steps physics, actors and tweens each frame while simulating,
 * drawBody renders actors, particles, editor overlays and optional debug geometry, and dispose
 * releases those resources and nulls most references.
 */
package axl.stages;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import app.actors.ActorGroup;
import app.actors.BaseStage;
import app.actors.EditorActor;
import axl.actors.attachments.AnimationAttachment;
import axl.actors.attachments.ImageAttachment;
import axl.actors.attachments.PolygonMeshRenderer;
import axl.actors.attachments.PshAttachment;
import game.box2d.PhysicsWorld;
import game.components.ComponentGeneratorWind;
import game.components.ComponentRenderableMeshPath;
import game.components.ComponentRenderablePolygon;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.StageMapWindow;
import app.editor.TimingSample;
import axl.editor.brushes.CircleBrush;
import axl.editor.brushes.ComponentGroupBrush;
import axl.editor.brushes.GameObjectBrush;
import axl.editor.brushes.GeometryRectangleBrush;
import axl.editor.brushes.GroupActorBrush;
import axl.editor.brushes.GroupActorFxBrush;
import axl.editor.brushes.PolyGroupBrush;
import axl.editor.brushes.PolygonSpriteBrush;
import axl.editor.brushes.PrefabBrush;
import axl.editor.brushes.SpritePshBrush;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionJoint;
import app.editor.io.ExplosionSaveable;
import app.editor.io.FloatHolder;
import app.editor.io.Savefile;
import axl.editor.terrain.CutLayer;
import axl.editor.terrain.CutLayerSet;
import axl.editor.terrain.CutOutline;
import axl.editor.terrain.TerrainCell;
import axl.enums.CUT_MODE;
import axl.managers.ParticleManager;
import app.render.DebugDrawer;
import app.render.PolygonRegion;
import app.render.RenderContext;
import axl.tweens.JointTween;
import axl.tweens.PropertyTween;
import axl.tweens.Tween_Morphable;
import axl.tweens.WindTween;
import geometry.utils.GeometryUtils2;
import geometry.utils.OutlinePolygon;
import com.seisw.util.geom.PolyDefault;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * This simulation stage has editable and game modes, and keeps references to the terrain cut layers.
 * 
 */

public class SimulationStage extends BaseStage
{

	/**
	 * Vertical positions, in meters, of the red and green limit lines drawn in updateAndDebugDraw;
	 * each is multiplied by pixelsPerMeter first, so redLineY = 1 at 32 pixels per meter draws at
	 * y = 32.
	 */
	public float				greenLineY	= 0;
	public float				redLineY	= 1;
	public float				originX	= 0;
	public float				zoomLevel	= 1;

	/**
	 * Outlines of auto-cut rectangles, collected only when logging is enabled and drawn in
	 * updateAndDebugDraw; resetSimulation clears them.
	 */
	Array<OutlinePolygon>				debugPolygons	= new Array<OutlinePolygon>();

	ArrayList<_BrushItem>				brushItems		= new ArrayList<_BrushItem>();

	/**
	 * Seconds accumulated by updateAndDebugDraw while simulating; resetSimulation sets it back to
	 * 0.
	 */
	public float						totalTime;
	/**
	 * Terrain layers. Player-brush strokes cut only the layer at index mBrushPlayerCutLayerID from
	 * the savefile settings, while subtractCutArea cuts every layer.
	 */
	public Array<CutLayer>				cutLayers		= new Array<CutLayer>();
	public CutLayerSet					cutLayerSet		= new CutLayerSet();

	/**
	 * Name-to-brush map filled in the constructor. executeBrush finds a brush's key by identity
	 * and hands it to each new ExplosionSaveable, and loadBrush looks brushes up by
	 * saved.mBrushKey, so a brush must be registered as the same instance it is used as.
	 */
	private transient OrderedMap<String, _BrushItem>		brushRegistry	= new OrderedMap<String, _BrushItem>();

	/**
	 * Reset to 0 at the start of every simulated update.
	 */
	public int							drawCount		= 0;

	/**
	 * Seconds since the last brush execution; grown by both updateAndDebugDraw and
	 * handleBrushInput and set to 0 after each brush execution.
	 */
	private float						brushTimer;
	/**
	 * Last stroke point in stage coordinates. The zero vector marks "no stroke in progress":
	 * touchDown, touchUp and resetSimulation set it to zero, and both the auto-cut and touchUp
	 * paths test its coordinates against 0.
	 */
	private Vector2						lastTouchPoint	= new Vector2(0, 0);
	/**
	 * Reusable screen-position vector; dispose nulls it and handleBrushInput recreates it on
	 * demand.
	 */
	private Vector2						touchPoint		= new Vector2();
	public boolean						touchActive		= false;

	public int								brushStep;

	public Array<Runnable>				pendingTasks	= new Array<Runnable>();

	/**
	 * Last pointer position in stage coordinates, refreshed by mouseMoved, touchDown and touchUp.
	 */
	public Vector2						mousePosition	= new Vector2();
	/**
	 * Every actor created through executeBrush; cleared on reset, and each is removed and disposed
	 * in dispose.
	 */
	public Array<EditorActor>				actors			= new Array<EditorActor>();
	public Array<DefinitionJoint>			jointDefinitions= new Array<DefinitionJoint>();

	transient Rectangle				tmpRect			= new Rectangle();
	/**
	 * Camera-sized rectangle recomputed on every drawBody call. The constructor may hand this same
	 * instance to the root group, so later updates to it change the culling area in place.
	 */
	private Rectangle							cullingArea		= new Rectangle();

	public PhysicsWorld						physicsSimulator;

	public int								layerIndex		= -1;
	/**
	 * Effects taken from ParticleManager pools. drawBody draws them and returns finished ones to
	 * their pool; resetSimulation and dispose free all of them.
	 */
	public Array<PooledEffect>			activeEffects	= new Array<PooledEffect>();
	/**
	 * When false, updateAndDebugDraw returns at once, so physics, actors and tweens stop
	 * advancing.
	 */
	public transient boolean					simulating		= true;
	/**
	 * Advanced once per simulated update and emptied with killAll on every reset.
	 */
	public TweenManager			tweenManager	= new TweenUpdateManager(this);

	/**
	 * Project scale factor; metersPerPixel holds its reciprocal, so 32 pixels per meter gives
	 * 0.03125 meters per pixel.
	 */
	public float							pixelsPerMeter;
	public float							metersPerPixel;
	public transient Savefile							savefile;

	/**
	 * Circle brush registered under "player0"; executeBrush treats that key as a terrain cut
	 * instead of actor creation.
	 */
	public _BrushItem						playerBrush;

	/**
	 * Order matters here: brushes and the physics world must exist before resetSimulation, which
	 * activates every registered brush and calls physicsSimulator.clear.
	 */
	private SimulationStage(Savefile savefile, Viewport viewport, RenderContext renderContext, ShapeRenderer shapeRenderer)
	{
		super(viewport, renderContext, shapeRenderer);

		if(ProjectManager.isProjectEditable())
		{
			Gdx.app.log("STAGE", "Creating new Stage Simulation for " + savefile.filename + " ");
		}

		cullingArea = new Rectangle();
		// Culling is attached only when the savefile enables it; drawBody later updates or removes
		// the area.
		if(savefile.mSettings.stageGroupSettings.is_culling)
		{
			getRootGroup().setCullingArea(cullingArea);
		}

		// WORLD SCALE USAGE
		pixelsPerMeter = ProjectManager.currentProject.physicsPixelMeter;
		// Float division, so a pixelsPerMeter of 0 yields Infinity rather than an exception.
		metersPerPixel = 1 / pixelsPerMeter;

		this.savefile = savefile;

		// Kept in a field as well as in the registry, so findKey on this instance returns
		// "player0" and handle-brush strokes are routed to cutting.
		playerBrush = new CircleBrush(32, 12, false);
		playerBrush.initShape();

		// OrderedMap keeps insertion order, so resetSimulation activates the brushes in the order
		// they are put here.
		brushRegistry.put("gameobject", new GameObjectBrush());
		brushRegistry.put("cut_rectangle", new GeometryRectangleBrush());
		brushRegistry.put("cut_circle_32", new CircleBrush(50, 32, true));
		brushRegistry.put("cut_circle_36", new CircleBrush(50, 36, true));
		brushRegistry.put("cut_circle_16", new CircleBrush(50, 16, true));
		
		
		brushRegistry.put("group", new PolyGroupBrush());
		brushRegistry.put("group_batched", new GroupActorBrush());
		brushRegistry.put("groupComponentable", new ComponentGroupBrush());
		brushRegistry.put("group_extras", new GroupActorFxBrush());
		brushRegistry.put("player0", playerBrush);

		brushRegistry.put("prefab_loader", new PrefabBrush());
		brushRegistry.put("brushactorspritepsh", new SpritePshBrush());
		brushRegistry.put("brushactorpolygonspriteold", new PolygonSpriteBrush());

		// register tween engine
		Tween.setCombinedAttributesLimit(6);
		// Registrations are static and global, so every new stage registers the same classes again
		// and replaces the previous accessors.
		Tween.registerAccessor(FloatHolder.class, new PropertyTween());

		Tween.registerAccessor(PolygonRegion.class, new Tween_Morphable());
		Tween.registerAccessor(ComponentRenderableMeshPath.class, new Tween_Morphable());

		Tween.registerAccessor(ImageAttachment.class, new Tween_Morphable());
		
		Tween.registerAccessor(AnimationAttachment.class, new Tween_Morphable());
		
		
		
		 Tween.registerAccessor(PshAttachment.class, new Tween_Morphable());
		 Tween.registerAccessor(ComponentRenderablePolygon.class, new Tween_Morphable());
		
		Tween.registerAccessor(RevoluteJoint.class, new JointTween());
		Tween.registerAccessor(DistanceJoint.class, new JointTween());
		Tween.registerAccessor(WheelJoint.class, new JointTween());
		Tween.registerAccessor(PrismaticJoint.class, new JointTween());

		Tween.registerAccessor(ComponentGeneratorWind.class,new WindTween());
		
		Tween.registerAccessor(PolygonMeshRenderer.class,new Tween_Morphable());
		// physicsSimulator
		physicsSimulator = new PhysicsWorld(this);

		// reset everything
		resetSimulation(savefile);

	}

	public SimulationStage(Savefile savefile)
	{
		// Uses the project's minimum world size for the ExtendViewport and the application's
		// shared render state and shape renderer.
		this(savefile, new ExtendViewport(ProjectManager.getCurrentProject().baseMinWorldWidth, ProjectManager.getCurrentProject().baseMinWorldHeight), GameApp.instance.renderState, GameApp.instance.shapeRenderer);
	}

	/** Executes a brush at the given position, either creating a new definition or replaying a saved one.
	 * 
	 * @return the created actor, or null */
	private EditorActor executeBrush(float x, float y, _BrushItem brush, boolean fromSave, ExplosionSaveable savedSave, Savefile savefile)
	{

		// New strokes are ignored while no project is loaded, but replaying a saved definition
		// still proceeds.
		if(!fromSave && !GameApp.isProjectLoaded())
		{
			return null;
		}

		brushStep = 0;
		EditorActor addedActor = null;

		if(ClippedApp.loggingEnabled)
		{
			Gdx.app.log("BRUSH", "executing global player brush at:" + x + "," + y);
		}

		// The global cut mode is captured here and restored before returning, so any change a
		// brush makes to it during creation or cutting does not persist.
		CUT_MODE CutMode = EditorState.cutMode;

		ExplosionSaveable saved = null;

		if(!fromSave)
		{
			// get a reference to the default brush

			float[] polypoints = null;

			if(brush.getVertices() != null)
			{
				// Cloned so the saved definition keeps its own copy of the brush vertices.
				polypoints = brush.getVertices().clone();
			}

			// The true flag makes findKey compare by identity, so only the exact registered
			// instance matches.
			String reverseKey = brushRegistry.findKey(brush, true);

			saved = new ExplosionSaveable(EditorState.counter, x, y, brush, reverseKey, polypoints, this);

			// Outside editor mode, a new definition made while an ActorGroup with save data is
			// selected is parented to that group: x and y become group-local coordinates, so
			// createActor below receives them.
			if(!ClippedApp.instance.editorMode && ClippedApp.warnIfNotLoaded)
			{
				// determine from selection in which group to add that object
				EditorActor selected = StageMapWindow.getSelectedActor();
				if(selected != null && selected.saveData != null && selected instanceof ActorGroup)
				{
					Vector2 group_local = ((ActorGroup) selected).stageToLocalCoordinates(new Vector2(x, y));
					x = group_local.x;
					y = group_local.y;
					saved.mComponentMain.transform.set(group_local.x, group_local.y, 0);

					saved.actorParentUUID_tmp = selected.saveData.actorUUID;
					saved.mComponentMain.actorParentUUID = selected.saveData.actorUUID;
				}
			}

			// save the new definition into the file
			this.savefile.addBrushDef(saved);
		}
		else
		{
			saved = savedSave;
		}
		
		// The player brush cuts terrain and creates no actor, so addedActor stays null for it.
		boolean is_loadbrush_player = brushRegistry.findKey(brush, true).equalsIgnoreCase("player0");

		/**Before creation of actor, determine if the currently built brush generates an exploder, or an actor*/
		if(!is_loadbrush_player)
		{
			// createActor may return null, in which case nothing is tracked or attached.
			addedActor = brush.createActor(x, y, this, saved, fromSave);
			if(addedActor != null)
			{
				actors.add(addedActor);
				
				addedActor.setDebugName(saved.name);

				// Membership defined, figure who is the parent
				if(!fromSave)
				{
					// a group parent is present, and was found
					boolean membershipdefined = false;
					if(saved.mComponentMain.actorParentUUID != null)
					{
						// The parent is looked up by UUID from the root group; a missing actor or
						// one that is not an ActorGroup leaves membership undefined.
						EditorActor groupParent = getRootGroup().findActorByUuid(saved.mComponentMain.actorParentUUID);
						if(groupParent != null)
						{
							if(groupParent instanceof ActorGroup)
							{
								((ActorGroup) groupParent).addActor(addedActor);
								membershipdefined = true;
							}
						}
					}
					// no parent was found, attach to simulationstage
					if(!membershipdefined)
					{
						// Without a group parent, onActorAdded is used instead, which also
						// requests a scene-info rebuild when an editor exists.
						onActorAdded(addedActor);
					}

					// propagate loading to saved object
					addedActor.saveData.onLoad(this);
					// propagate loading to newly created actor
					addedActor.saveData.loadComponents(addedActor, this, fromSave, brush, savefile);

					addedActor.attachToStage(this);

				}
			}
		}
		else
		{
			// player brush: cut the configured layer at the position
			if(cutLayers.size > 0)
			{
				// The layer index comes from the stage's own savefile settings, not the savefile
				// parameter; for new strokes savedSave is null.
				CutLayer cuttable = cutLayers.get(this.savefile.mSettings.mBrushPlayerCutLayerID);

				cuttable.cutAt(x, y, 1, 1, brush, savedSave, false, this,null,is_loadbrush_player);
			}
		}

		EditorState.cutMode = CutMode;

		return addedActor;
	}

	public static void onLoadEditor()
	{

	}

	public static StageEditor getStageController()
	{
		return StageEditor.instance;
	}

	public static void logAfterSave()
	{
		System.out.println("onAfterSaveEditor");
	}

	private void freeActiveEffects()
	{
		// Each effect is returned to its pool before the list itself is emptied.
		for(int i = activeEffects.size - 1; i >= 0; i--)
		{
			PooledEffect effect = activeEffects.get(i);
			effect.free();
		}
		activeEffects.clear();
	}

	/** Load an actor from a SavedActor reference
	 * 
	 * @param saved
	 * @return the loaded actor */
	public final EditorActor loadBrush(ExplosionSaveable saved, Savefile aSavefile)
	{
		// reference the brush
		_BrushItem brush = brushRegistry.get(saved.mBrushKey);

		EditorActor added = executeBrush(saved.mComponentMain.transform.x, saved.mComponentMain.transform.y, brush, true, saved, aSavefile);

		brush.reset();

		// view all sub components to reproduce their loading pipeline
		saved.onLoad(this);
		return added;

	}

	/** Obtains the named effect from its pool and places it at the given position
	 * 
	 * @param name
	 * @param x
	 * @param y
	 * @return the effect, or null if no pool exists for the name */
	public final PooledEffect obtainParticleEffect(String name, float x, float y)
	{
		PooledEffect edit = null;
		// With no pool for the name, fatalError is raised only outside editor mode; null is
		// returned in both cases.
		if(!ParticleManager.effectPools.containsKey(name))
		{
			if(!ClippedApp.instance.editorMode)
			{
				StageEditor.instance.fatalError("Cant find particle effect from pools:" + name);
			}
			return edit;
		}

		edit = ParticleManager.effectPools.get(name).obtain();
		edit.setPosition(x, y);
		// Tracked so drawBody draws it and frees it once complete.
		activeEffects.add(edit);

		return edit;
	}

	/** Interpret the touch input and generate brush strokes and performs cutting operations
	 * 
	 * @param screenX
	 * @param screenY
	 * @param autoCut
	 * @param touchUp
	 * @param ignorePlayercutLayer
	 * @return the touch position in stage coordinates */
	public final Vector2 handleBrushInput(int screenX, int screenY, boolean autoCut, boolean touchUp, boolean ignorePlayercutLayer)
	{
		// touchPoint is null after dispose.
		if(touchPoint == null)
		{
			touchPoint = new Vector2();
		}

		touchPoint.set(screenX, screenY);
		Vector2 hit = screenToStage(touchPoint);

		// touchDragged passes true for ignorePlayercutLayer in editor and simulation modes, so
		// brushing there does not depend on the edit mode.
		if(EditorState.getEditMode() == EDIT_MODE.BRUSH||ignorePlayercutLayer)
		{
			// Acts on touch up, or once more than 0.03 seconds have built up in brushTimer since
			// the last execution.
			if(touchUp || brushTimer > .03f)
			{
				brushTimer += Gdx.graphics.getDeltaTime();

				float dist = hit.dst(lastTouchPoint);

				// Moves of 5 units or less are skipped and logged when logging is on, and the
				// timer is not reset, so the next larger move acts at once.
				if(dist > 5)
				{
					// Executes the player brush as a new definition, so each accepted stroke point
					// is also recorded in the savefile.
					executeBrush(hit.x, hit.y, playerBrush, false, null, null);

					if(!playerBrush.scalable)

					{
						// Gap filling needs a move over 20 units, autoCut, and a stroke in
						// progress. Example: last (100,100), hit (140,100): distance 40, so the
						// corner points at plus or minus 20 and plus or minus brushSize are passed
						// to a, and the rectangle is offset to the midpoint (120,100).
						if(dist > 20 && autoCut && lastTouchPoint.x != 0)
						{

							Vector2 last = lastTouchPoint.cpy();

							OutlinePolygon rectangle = new OutlinePolygon();

							float automatedDistance = hit.dst(last);
							Vector2 midPointOffset = new Vector2((last.x + hit.x) / 2, (last.y + hit.y) / 2);

							float thick = savefile.mSettings.brushSize;

							rectangle.a(-automatedDistance / 2, -thick);
							rectangle.a(automatedDistance / 2, -thick);

							rectangle.a(automatedDistance / 2, thick);
							rectangle.a(-automatedDistance / 2, thick);

							// The angle given to c is the negated heading from last to hit plus 90
							// degrees, converted to radians.
							rectangle.c(-(GeometryUtils2.headingBetween(last, hit) + 90) * MathUtils.degreesToRadians);

							if(ClippedApp.loggingEnabled)
							{
								debugPolygons.add(new OutlinePolygon(TerrainCell.toOffsetFloats(rectangle, midPointOffset.x, midPointOffset.y)));
							}
							if(cutLayers.size > 0)
							{
								CutLayer cuttable = cutLayers.get(savefile.mSettings.mBrushPlayerCutLayerID);
								float[] polypoints = TerrainCell.toOffsetFloats(rectangle, midPointOffset.x, midPointOffset.y);

								// Both the layer's index and the global index restart at 0 before
								// the cut is applied.
								cuttable.nextIndex = 0;
								CutLayer.globalNextIndex = 0;

								PolyDefault shape = TerrainCell.toClipper(this, polypoints);
								Rectangle rect = shape.getBounds();

								// Every cell of the layer receives the same shape and a fresh copy
								// of its bounds.
								for(TerrainCell cell : cuttable.cells)
								{
									Rectangle rectangle2 = new Rectangle();
									rectangle2.set(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
									cell.applyCut(shape, this, false, cell, rectangle2);
								}

							}

							// The next stroke segment starts from the midpoint of this one, not
							// from the hit point.
							lastTouchPoint.set(midPointOffset.x, midPointOffset.y);

						}
						else
						{
							lastTouchPoint.set(hit.x, hit.y);
						}

					}
					brushTimer = 0;
				}
				else
				{
					if(ClippedApp.loggingEnabled)
					{
						System.out.println("skipping because of distance too small : " + dist);
					}
				}
			}
		}
		return hit;
	}

	public void onCursorMoved(float x, float y)
	{

	}

	/** Steps the simulation, physics and tweens, and draws the debug lines when logging is enabled */
	public void updateAndDebugDraw(float deltaTime, SpriteBatch batch, RenderContext renderer, ShapeRenderer shapeRenderer, BitmapFont bitmapFont, DebugDrawer debugDrawer)
	{
		// Returns when the stage is paused, or when a physics world exists and is paused; a null
		// physics world does not block the update.
		if(!simulating || physicsSimulator != null && !physicsSimulator.simulating)
		{
			return;
		}
		brushTimer += deltaTime;
		totalTime += deltaTime;
		drawCount = 0;
		if(GameApp.isProjectLoaded())
		{
			if(physicsSimulator != null)
			{
				// Physics steps first, then actors update, then tweens advance, all with the same
				// deltaTime.
				physicsSimulator.step(this, deltaTime);
			}
			super.update(deltaTime);
			tweenManager.update(deltaTime);

			// shape renderer block
			if(ClippedApp.loggingEnabled)
			{
				shapeRenderer.begin(ShapeType.Line);
				if(debugPolygons != null)
				{
					for(OutlinePolygon s : debugPolygons)
					{
						float[] APoints = TerrainCell.toFloats(s);

						// Coordinates come in pairs, so more than 6 floats means at least 4
						// points; auto-cut rectangles have exactly 4.
						if(APoints.length > 6)
						{
							shapeRenderer.polygon(APoints);
						}

					}
				}
				// draw layer limits
				float redpos = redLineY * pixelsPerMeter;
				shapeRenderer.setColor(1, 0, 0, 1);
				shapeRenderer.line(-10000, redpos, 100000, redpos);

				float greenpos = greenLineY * pixelsPerMeter;
				shapeRenderer.setColor(0, 1, 0, 1);
				shapeRenderer.line(Float.MIN_VALUE, greenpos, 100000, greenpos);

				shapeRenderer.end();
			}
		}
	}

	@Override
	public final void onActorAdded(EditorActor actor)
	{
		// Requests a scene-info rebuild only when a StageEditor exists.
		super.onActorAdded(actor);
		if(StageEditor.instance != null)
		{
			StageEditor.requestSceneInfoRebuild();
		}
	}

	/** Resets the simulation to its initial state and reloads the given savefile */
	public void resetSimulation(Savefile savefile)
	{
		// Tears everything down, then rebuilds: effects, timing sample, actors, tweens, terrain,
		// physics and stage contents are cleared before brushes are activated and the savefile is
		// applied.
		freeActiveEffects();

		totalTime = 0;

		TimingSample history = EditorState.undoHistory;
		history.index = 0;
		history.count = 0;
		history.startNanos = 0;
		history.elapsedNanos = 0;
		history.timestamp = 0;

		// remove all actors
		actors.clear();
		GameApp.instance.auxiliaryResource.clearAll();

		tweenManager.killAll();

		// Each outline is detached from this stage before the cell, piece and layer lists are
		// emptied.
		for(CutLayer layer : cutLayers)
		{
			for(TerrainCell cell : layer.cells)
			{
				for(CutOutline poly : cell.polygons)
				{
					poly.detachFrom(this);
				}
				cell.polygons.clear();
			}
			layer.cells.clear();
			layer.pieces.clear();
		}

		cutLayers.clear();

		debugPolygons.clear();

		lastTouchPoint.set(Vector2.Zero);
		if(ClippedApp.loggingEnabled)
		{
			Gdx.app.log("Editor", "---Restart Simulation");
		}

		physicsSimulator.clear(this); // clear physics references

		this.clearStage(); // clear stage actors

		// Every registered brush is activated against this stage before the savefile is applied.
		for(_BrushItem brush : brushRegistry.values())
		{
			brush.activate(this);
		}

		SceneLoader.applySavefile(savefile, this);

		if(ClippedApp.warnIfNotLoaded)
		{
			StageEditor.instance.resetEditor(false);
		}
		
		// The camera is restored from the savefile's stored position and default zoom in editor
		// mode or when warnIfNotLoaded is false; update rebuilds its matrices.
		if(GameApp.instance.editorMode || ! ClippedApp.warnIfNotLoaded)
		{
			getViewport().getCamera().position.set(getViewport().getCamera().viewportWidth / 2, getViewport().getCamera().viewportHeight / 2, 0);
			getViewport().getCamera().position.set(savefile.mSettings.cameraX, savefile.mSettings.cameraY, 0);
			((OrthographicCamera) getViewport().getCamera()).zoom = savefile.mSettings.zoomDefault;
			getViewport().getCamera().update();
		}
	}

	@Override
	public void drawBody(SpriteBatch batch, PolygonSpriteBatch polygonSpriteBatch)
	{

		if(EditorState.renderEnabled)
		{
			super.drawBody(batch, polygonSpriteBatch);

			// draw particles
			if(activeEffects.size > 0)
			{
				ClippedApp.beginBatchAndFlush(getRenderContext(), batch);
				// draw from the end to the beginning
				for(int i = activeEffects.size - 1; i >= 0; i--)
				{
					PooledEffect effect = activeEffects.get(i);

					effect.draw(batch, Gdx.graphics.getDeltaTime());

					if(effect.isComplete())
					{
						effect.free();
						activeEffects.removeIndex(i);
					}
				}
			}

		}

		if(StageEditor.instance != null && ClippedApp.warnIfNotLoaded)
		{
			GameApp.instance.shapeRenderer.setProjectionMatrix(getViewport().getCamera().combined);
			// The editor overlay is drawn only when this stage is the editor's current scene.
			if(StageEditor.instance.getScene() == this)
			{
				StageEditor.instance.drawEditorOverlay(batch, shapeRenderer, getRenderContext());
			}

			if(EditorState.getEditMode() == EDIT_MODE.BRUSH)
			{
				// draw the brush under the mouse cursor
				Vector3 mouseVect = new Vector3();
				mouseVect.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				// The camera is updated before unproject so the brush preview follows the cursor
				// in world coordinates.
				getViewport().getCamera().update();
				getViewport().unproject(mouseVect);

				shapeRenderer.setProjectionMatrix(getViewport().getCamera().combined);
				playerBrush.draw(mouseVect.x, mouseVect.y, shapeRenderer, this);

			}

		}

		if(ClippedApp.loggingEnabled)
		{
			if(EditorState.showTerrainCells)
			{
				CutLayer layer;
				TerrainCell cell;

				for(Iterator<CutLayer> iterator = cutLayers.iterator(); iterator.hasNext();)
				{
					layer = iterator.next();

					// draw divided rectangles
					for(Iterator<TerrainCell> iterator2 = layer.cells.iterator(); iterator2.hasNext();)
					{
						cell = iterator2.next();
						// Unchanged cells are drawn at 0.2 alpha and changed ones fully opaque;
						// cells of a highlighted layer turn yellow and shift 3 units diagonally.
						float alpha = .2f;
						if(cell.changed)
						{
							alpha = 1;
						}

						shapeRenderer.setColor(1f, 1f, 1f, alpha);

						float diff = 0;
						// DRAW SOFT DIFFERENCEs
						if(cell.layer.highlighted)
						{
							diff = 3;
							shapeRenderer.setColor(1f, 1f, 0, alpha);
						}
						shapeRenderer.begin(ShapeType.Line);
						// Draws edges 0-1, 1-2, 2-3 and 0-3, closing the quad, so every cell needs
						// at least 4 corners.
						shapeRenderer.line(cell.corners.get(0).x + diff, cell.corners.get(0).y + diff, cell.corners.get(1).x + diff, cell.corners.get(1).y + diff);
						shapeRenderer.line(cell.corners.get(1).x + diff, cell.corners.get(1).y + diff, cell.corners.get(2).x + diff, cell.corners.get(2).y + diff);
						shapeRenderer.line(cell.corners.get(2).x + diff, cell.corners.get(2).y + diff, cell.corners.get(3).x + diff, cell.corners.get(3).y + diff);
						shapeRenderer.line(cell.corners.get(0).x + diff, cell.corners.get(0).y + diff, cell.corners.get(3).x + diff, cell.corners.get(3).y + diff);

						shapeRenderer.end();

					}
				}
			}
			if(EditorState.showCollisionPolygons)
			{
				/** DRAW COLLISION POLYGONS, collision formatted polygons */
				CutLayer layer;
				TerrainCell cell;
				for(Iterator<CutLayer> iterator = cutLayers.iterator(); iterator.hasNext();)
				{
					layer = iterator.next();

					for(Iterator<TerrainCell> iterator2 = layer.cells.iterator(); iterator2.hasNext();)
					{
						cell = iterator2.next();
						for(CutOutline outlineLayer : cell.polygons)
						{
							ShapeRenderer r = shapeRenderer;
							float[] points = outlineLayer.outlineFloats;
							float OffX = 0, OffY = 0;
							shapeRenderer.begin(ShapeType.Line);

							shapeRenderer.setColor(1, 1, 1, 1);
							// Draws each segment between consecutive points, and the line after
							// the loop closes the outline; 8 floats give segments at i = 2, 4, 6
							// plus the closing edge.
							for(int i = 2; i < points.length - 1; i += 2)
							{
								r.line(OffX + points[i - 2], OffY + points[i - 1], OffX + points[i], OffY + points[i + 1]);
							}
							shapeRenderer.line(OffX + points[0], OffY + points[1], OffX + points[points.length - 2], OffY + points[points.length - 1]);
							shapeRenderer.setColor(0, 1, 0, .4f);
							shapeRenderer.end();
						}

						// The batch is ended before the filled circles for the cell's inside
						// vertices are drawn.
						ClippedApp.endBatchAndFlushAfter(getRenderContext(), batch);
						shapeRenderer.begin(ShapeType.Filled);
						for(Vector2 pos : cell.insideVertices)
						{
							shapeRenderer.setColor(0f, 1f, 0f, 1f);
							shapeRenderer.circle(pos.x, pos.y, 2);
						}
						shapeRenderer.setColor(1f, 1f, 1f, 1f);
						shapeRenderer.end();

					}
				}
			}

		}// end debug Mode

		// physics debug rendering
		if(ClippedApp.loggingEnabled && EditorState.showPhysicsDebug || EditorState.getEditMode()==EDIT_MODE.JOINTS)
		{
			Matrix4 debugMatrix = getViewport().getCamera().combined.cpy();
			GameApp.instance.renderer.hideAABBs();
			GameApp.instance.renderer.showVelocities();
			GameApp.instance.renderer.showJoints();
			GameApp.instance.renderer.showContacts();

			GameApp.instance.renderer.render(physicsSimulator.world, debugMatrix.scl(pixelsPerMeter));
		}

		// Outside editor mode the area is centered on the camera at minimum world size times zoom:
		// 800 by 480 at zoom 2 gives 1600 by 960 starting at camera x minus 800.
		if(!ClippedApp.instance.editorMode)
		{
			// culling area from the current camera, drawn as a debug rectangle
			if(EditorState.showCullingArea)
			{
				if(polygonSpriteBatch.isDrawing())
					polygonSpriteBatch.end();

				GameApp.endBatchAndFlushAfter(getRenderContext(), batch);
				float zoom = ((OrthographicCamera) getCamera()).zoom;

				float frustumWidth = ProjectManager.currentProject.baseMinWorldWidth * zoom;
				float frustumHeight = ProjectManager.currentProject.baseMinWorldHeight * zoom;

				cullingArea.set(getCamera().position.x - frustumWidth / 2, (getCamera().position.y - frustumHeight / 2), frustumWidth, frustumHeight);

				if(savefile.mSettings.stageGroupSettings.is_culling)
				{
					if( savefile.mSettings.stageGroupSettings.is_culling)
					{
						getRootGroup().setCullingArea(cullingArea);
					}
				}

				ClippedApp.instance.shapeRenderer.begin(ShapeType.Line);
				ClippedApp.instance.shapeRenderer.setColor(1, 1, 0, .2f);

				ClippedApp.instance.shapeRenderer.rect(cullingArea.x, cullingArea.y, cullingArea.width, cullingArea.height);
				ClippedApp.instance.shapeRenderer.end();
			}
			else
			{
				// With showCullingArea off, root-group culling is removed here.
				getRootGroup().setCullingArea(null);
			}

		}
		else
		{
			// editor mode uses the maximum world size
			float zoom = ((OrthographicCamera) getCamera()).zoom;

			float frustumWidth = ProjectManager.currentProject.baseMaxWorldWidth * zoom;
			float frustumHeight = ProjectManager.currentProject.baseMaxWorldHeight * zoom;

			cullingArea.set(getCamera().position.x - frustumWidth / 2, (getCamera().position.y - frustumHeight / 2), frustumWidth, frustumHeight);
		}
	}

	/** Cuts a circle of the given resolution and radius out of every cut layer
	 * 
	 * @return the circle polygon used for the last layer, or null if there are no layers */
	public final float[] subtractCutArea(int resolution, float radius, float mouseX, float mouseY)
	{
		// Sets the global cut mode to DIFFERENCE and leaves it set after returning.
		EditorState.cutMode = CUT_MODE.DIFFERENCE;

		PolyDefault shape;
		float[] polyFloats = null;
		for(Iterator<CutLayer> iterator = cutLayers.iterator(); iterator.hasNext();)
		{
			CutLayer terrainCells = iterator.next();

			// Indices restart for each layer; the circle and its bounds are rebuilt per layer from
			// the same inputs.
			terrainCells.nextIndex = 0;
			CutLayer.globalNextIndex = 0;

			polyFloats = GeometryUtils2.circlePolygon(resolution, new Vector2(mouseX, mouseY), radius);

			shape = TerrainCell.toClipper(this, polyFloats);
			Rectangle bounds = GeometryUtils2.boundingRect(polyFloats, mouseX, mouseY);

			// each layer can have more than 1 cell
			for(TerrainCell cell : terrainCells.cells)
			{
				cell.applyCut(shape, this, false, cell, bounds);
			}
		}

		return polyFloats;
	}

	public void stepActors(Savefile actors)
	{
		// Calls onReset on every descendant of the root group; the parameter is not read.
		for(EditorActor actor : getRootGroup().getDescendants())
		{
			actor.onReset();
		}
	}

	@Override
	public void dispose()
	{
		if(ProjectManager.isProjectEditable())
		{
			Gdx.app.log("STAGE", "Disposing stage " + this);
		}
		// Effects, joints and physics references are released before actors are removed and
		// disposed.
		freeActiveEffects();
		jointDefinitions.clear();
		physicsSimulator.clear(this); // clear physics references
		
		for(EditorActor actor : actors)
		{
			actor.remove();
			actor.dispose();
		}
		
		actors.clear();

		// Failures while clearing the stage are swallowed, and printed only for editable projects.
		try
		{
			clearStage(); // clear stage actors
		}
		catch(Exception e)
		{
			if(ProjectManager.isProjectEditable())
			{
				e.printStackTrace();
			}
		}

		if(physicsSimulator != null)
		{
			physicsSimulator.dispose();
			physicsSimulator = null;
		}
		debugPolygons = null;
		brushItems.clear();
		brushItems = null;

		// clear auxiliary objects
		for(CutLayer lIterator : cutLayers)
		{
			lIterator.dispose();
		}
		cutLayers = null;
		cutLayerSet = null;

		playerBrush = null;
		brushRegistry = null;

		lastTouchPoint = new Vector2(0, 0);
		touchPoint = null;
		pendingTasks.clear();
		pendingTasks = null;
		mousePosition = null;

		savefile = null;
	}

	public final void removeActor(EditorActor actor)
	{
		// Removes the actor from its parent, destroys its physics body if it has one, then
		// rebuilds scene info and clears the editor selection when an editor exists.
		actor.remove();
		if(actor.getBody() != null)
		{
			physicsSimulator.destroyBody(this, actor.getBody(), false);
		}
		if(StageEditor.instance != null)
		{
			StageEditor.requestSceneInfoRebuild();
			StageEditor.instance.selectActor(null);
		}
	}

	public void onResize()
	{

	}

	@Override
	public boolean keyDown(int keycode)
	{
		// forward to children if any
		boolean handled = super.keyDown(keycode);
		// Only keys no child handled reach here: the selection is cleared, re-selected outside
		// editor mode, and BACK triggers the project logic's render and is consumed.
		if(!handled)
		{
			clearSelection();
			if(!GameApp.instance.editorMode)
			{
				EditorActor selected = StageEditor.getSelectedActor();
				reselectActor(selected);
			}

			if(keycode == Keys.BACK)
			{
				ProjectManager.getCurrentProject().getLogic().render();
				return true;
			}

		}
		return handled;
	}

	public final OrderedMap<String, _BrushItem> getBrushRegistry()
	{
		return brushRegistry;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		mousePosition = screenToStage(mousePosition.set(screenX, screenY));
		return super.mouseMoved(screenX, screenY);
	}

	@Override
	public String toString()
	{
		if(savefile == null)
		{
			return super.toString();
		}
		return savefile.filename + ":" + super.toString();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		mousePosition = screenToStage(mousePosition.set(screenX, screenY));
		// Zeroing the last point ensures a new press does not join the previous stroke.
		lastTouchPoint.set(Vector2.Zero);
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		boolean handled = false;
		// Brushing runs only when no child handled the drag and the left button is held; the third
		// branch also requires BRUSH mode and does not ignore the player cut layer.
		if(!super.touchDragged(screenX, screenY, pointer))
		{
			if(ClippedApp.instance.editorMode)
			{
				if(Gdx.input.isButtonPressed(Buttons.LEFT))
				{
					handleBrushInput(screenX, screenY, true, false, true);
					return handled;
				}
			}
			else if(!ClippedApp.warnIfNotLoaded)
			{ // simulation mode
				if(Gdx.input.isButtonPressed(Buttons.LEFT))
				{
					handleBrushInput(screenX, screenY, true, false, true);
					return handled;
				}
			}
			else
			{
				if(Gdx.input.isButtonPressed(Buttons.LEFT)&&EditorState.getEditMode()
				                .equals(EDIT_MODE.BRUSH))
				{
					handleBrushInput(screenX, screenY, true, false, false);
					return true;
				}
			}

		}	
		
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		mousePosition = screenToStage(mousePosition.set(screenX, screenY));

		// When a child handles the release, the stroke state is left untouched.
		if(super.touchUp(screenX, screenY, pointer, button))
		{
			return true;
		}

		touchActive = false;

		// finish the stroke that started at the last touch point
		if(lastTouchPoint.x != 0 && lastTouchPoint.y != 0)
		{
			handleBrushInput(screenX, screenY, false, true, false);
			lastTouchPoint.set(Vector2.Zero);
		}
		else
		{
			lastTouchPoint.set(Vector2.Zero);
			return false;
		}
		return true;
	}
}
