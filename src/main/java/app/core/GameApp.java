/*
 * Holds the single running application, reachable through the static instance set in the
 * constructor. It owns the shared renderers, batches, fonts, asset manager, Gson and Kryo
 * serializers, and the registries of game logic, action, physics-action and component types. The
 * constructor builds the serializers and managers. create, called later by libGDX, builds the
 * GL-bound objects, loads fonts and editor textures and fills the type registries. render draws
 * the current screen, then ages and frees pooled effects, and dispose releases everything. Static
 * helpers switch drawing between RenderContext and SpriteBatch, and report or check whether a
 * project is loaded.
 */
package app.core;

import app.actors.EventListener;
import app.actors.actions.Action2;
import app.actors.actions.ActionGPGS_SignInOut;
import app.actors.actions.ActionGPGS_showLeaderBoard;
import app.actors.actions.ActionMuteSwitch;
import app.actors.actions.ActionScenarioSwitch;
import app.actors.actions.ActionShowShareResult;
import app.actors.actions.ActionStagesReload;
import app.actors.actions.ActorFollowCameraAction;
import app.actors.actions.CameraFollowActorAction;
import app.actors.actions.ClippedDelayAction;
import app.actors.actions.ClippedDelayDelegateAction;
import app.actors.actions.ClippedFXRequestGlobalParticleEffect;
import app.actors.actions.ClippedFireEventAction;
import app.actors.actions.ClippedMoveByAction;
import app.actors.actions.ClippedMoveToAction;
import app.actors.actions.ClippedPlaySoundAction;
import app.actors.actions.ClippedPlaySoundActionTemporal;
import app.actors.actions.ClippedPlaySoundPlaylistAction;
import app.actors.actions.ClippedRemoveActorOwner;
import app.actors.actions.ClippedRemoveJointsLocal;
import app.actors.actions.ClippedRotateByAction;
import app.actors.actions.ClippedRotateToAction;
import app.actors.actions.ClippedScaleByAction;
import app.actors.actions.ClippedScaleToAction;
import app.actors.actions.ClippedTweenComponentExecuteAction;
import app.actors.actions.ClippedVisibleAction;
import axl.actors.generators.actionsPhysics.GeneratorAction_Exit;
import axl.actors.generators.actionsPhysics.GeneratorAction_Tween;
import axl.actors.generators.actionsPhysics.GeneratorAction_WindModifier;
import axl.actors.generators.actionsPhysics.PhysicsAction_BodyTypeChanger;
import axl.actors.generators.actionsPhysics.PhysicsAction_DestroyBody;
import axl.actors.generators.actionsPhysics.PhysicsAction_ForceApplier;
import axl.actors.generators.actionsPhysics.PhysicsAction_GravityScaleChanger;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointDistance;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointModifier;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointRevolute;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointRope;
import axl.actors.generators.actionsPhysics.PhysicsAction_LayerBuild;
import axl.actors.generators.actionsPhysics.PhysicsAction_LayerBuildConstantRate;
import axl.actors.generators.actionsPhysics.PhysicsAction_LinearImpulse;
import axl.actors.generators.actionsPhysics.PhysicsAction_RemoveJoints;
import axl.actors.generators.actionsPhysics.PhysicsAction_changeComponentGeneratorState;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.sensors.ICollisionSensor;
import game.components.ComponentCameraFollowActor;
import game.components.ComponentCut;
import game.components.ComponentDestructible;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorActionClipped;
import game.components.ComponentGeneratorAction_Collect;
import game.components.ComponentGeneratorBouyancy;
import game.components.ComponentGeneratorGravity;
import game.components.ComponentGeneratorPhysicsAction;
import game.components.ComponentGeneratorWind;
import game.components.ComponentGeometry;
import game.components.ComponentImportPrefabComponents;
import game.components.ComponentInput;
import game.components.ComponentInputAction;
import game.components.ComponentLevelLister;
import game.components.ComponentPhysics;
import game.components.ComponentPhysicsBridge;
import game.components.ComponentPhysicsSoftBody;
import game.components.ComponentRenderBase;
import game.components.ComponentRenderableAnimation;
import game.components.ComponentRenderableJoint;
import game.components.ComponentRenderableMeshOutline;
import game.components.ComponentRenderableMeshPath;
import game.components.ComponentRenderableParticle;
import game.components.ComponentRenderablePolygon;
import game.components.ComponentRenderablePolygonMin;
import game.components.ComponentRenderablePolygonOutline;
import game.components.ComponentRenderablePolygonRepeat;
import game.components.ComponentRenderableSoftBody;
import game.components.ComponentRenderableSprite;
import game.components.ComponentSpawn;
import game.components.ComponentSpine;
import game.components.ComponentWorldListerText;
import game.components.Component_Text;
import game.components.RenderableComponent;
import app.editor.ClippedFileType;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionNull;
import app.editor.io.DefinitionProject;
import app.editor.io._SharedDefinition;
import app.editor.io.MaterialOwner;
import app.editor.io.SoundEntity;
import app.editor.io.UIComponent;
import app.editor.io.InterfaceWrapperAdapter;
import app.editor.io.CircleShapeInstanceCreator;
import app.editor.io.SharedDefinitionWithUuids;
import app.editor.io.ComponentInstanceCreator;
import app.render.DebugDrawer;
import app.render.RenderContext;
import app.spine.SpineAnimationManager;
import axl.managers.ShaderManager;
import axl.managers.SoundManager;
import axl.pools.Path;
import axl.pools.PathPool;
import axl.pools.PointListPool;
import axl.pools.PointPool;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import axl.stages.StageManager;
import geometry.utils.PoolCache;
import com.geometry.shapes.PointList;
import physics.ShapeExclusionStrategy;
import core.platform.services.Services;
import platform.host.bridge.Owner;
import platform.host.bridge.Session;
import triangulation.Triangulator;
import zaltaro.GameLogic;
import gamelogic.editortools.BallBodyLogic;
import gamelogic.stage.StageLogic;
import gamelogic.ouch.OuchGameMode;
import gamelogic.randomspawn.RandomSpawnLogic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gamelogic.santa.SANTA;

/**
 * Base class from which to derive the main app; it derives from
 * ScreenApplication, which forwards the application callbacks to the current screen.
 */
public  abstract class GameApp extends ScreenApplication 
{	
	/**
	 * Set to the newest GameApp in its constructor. createSkin, both skins and render reach the
	 * app through it, so it is null until a subclass is constructed.
	 */
	public static GameApp instance;
	
	/**
	 * While false, create builds the batches, shape renderer, shader manager, default font, Spine
	 * renderers and editor assets; while true, those steps are skipped.
	 */
	static public boolean initialized = false;
	
	/**
	 * When true, checkProjectLoaded shows a system message on the editor stage if no project is
	 * loaded.
	 */
	public static boolean warnIfNotLoaded = true;
	
    /**
     * Seconds summed from frame deltas in render; being static, it is shared by every instance.
     */
    public static float elapsedTime = 0;
    /**
     * Reset to zero at the start of each render, before the screen draws; describeStats reads it
     * as the number drawn this frame.
     */
    public static int drawCount = 0;

    /**
     * Created in create only when editorMode is false, at 11 and 19 pixels from editor/arial.ttf.
     * dispose frees them under the same test, and EditorFontSkin uses smallFont as its default
     * font.
     */
    public BitmapFont smallFont;
    public BitmapFont largeFont;
    
    /**
     * Loaded with repeat wrapping on both axes, under the same editorMode test as the fonts.
     */
    public Texture backgroundTexture;
    public Texture logoTexture; 
    
	public TextureRegion textureRegion;
	
	/**
	 * Created anew on every create and installed as Texture's asset manager; dispose releases it.
	 */
	public GameAssets assets;
	
	public SpineAnimationManager auxiliaryResource;

	public DebugDrawer renderer;
	public SkeletonRenderer skeletonRenderer;
	public SkeletonRendererDebug skeletonDebugRenderer;
	
	public InputMultiplexer inputMultiplexer;	
	
	// available action classes
	public transient Array<Class<? extends Action2>> actionClasses;
	
	public SkeletonData skeletonData;
	/**
	 * Loaded as "arial" on the first create. DefaultFontSkin registers it as the skin's default
	 * font, so it must be loaded before createSkin builds that skin.
	 */
	public BitmapFont defaultFont;
	
	/**
	 * Supplied through setOwner. getPlatform, getSession and dispose dereference it, so it must be
	 * set before any of them runs.
	 */
	Owner owner;
	private ShaderManager shaderManager;
	public boolean created;
	protected float time;
	/**
	 * Nanosecond timestamp taken in create; it is used to report how long editor asset loading
	 * took.
	 */
	protected Long startTime;
	public ShapeRenderer shapeRenderer;
	public RenderContext renderState;
	public PolygonSpriteBatch polygonBatch;
	public SpriteBatch spriteBatch;	
	public Array<Class<? extends DefinitionComponent>> componentTypes;
	
	/**
	 * Capacity handed to RenderContext when create builds it.
	 */
	int renderCapacity = 9000;
	
	public ProjectManager world = new ProjectManager();
	
	String name = "";
	
	/**
	 * render ages or releases these pooled entries every frame. actionQueue is emptied each frame,
	 * effectQueue entries expire by lifetime, and timedEffects paths expire by lineWidth.
	 */
	public PointPool actionQueue = new PointPool();
	public PoolCache utilities = new PoolCache();
	public PointListPool effectQueue = new PointListPool();	
	public PathPool timedEffects = new PathPool();
	public Array<Class<? extends GameLogic>> gameLogicClasses = new Array<Class<? extends GameLogic>>();	
	/**
	 * Rebuilt on each create with one instance of each generator physics action. It is marked
	 * transient, which the Gson built in the constructor excludes.
	 */
	public transient Array<PhysicsActionCallbacks> physicsActions = new Array<PhysicsActionCallbacks>();
	public boolean optionEnabled = false;
	/**
	 * Set once the project's loader animation is read; until then no loader animation is drawn.
	 */
	public boolean active = false;
	public boolean suspended = false;
	
	/**
	 * Calls the project's game listener in the fixed order initialize, onStop, onStart. Neither
	 * the project nor its mGameListener may be null.
	 */
	public static void runGameListeners(DefinitionProject project)
	{
		project.mGameListener.initialize();
		project.mGameListener.onStop();
		project.mGameListener.onStart();

	}
	
	/**
	 * Switches drawing from the SpriteBatch to the RenderContext. It ends the batch if open, so
	 * its sprites are flushed first, then begins the render context unless it is already drawing.
	 * Each check makes the call harmless when a side is already in the wanted state.
	 */
	public static void endBatchAndFlush(RenderContext renderBatch, SpriteBatch batch) 
	{
		if(batch.isDrawing())
		{

			batch.end();
		}
	    if (!renderBatch.drawing) 
	    {
	    	renderBatch.begin();
	    }
	}

	/**
	 * Reverse of endBatchAndFlush: it closes the RenderContext if drawing, then opens the
	 * SpriteBatch if it is not open, so afterwards only the SpriteBatch is drawing.
	 */
	public  static void beginBatchAndFlush(RenderContext renderBatch, SpriteBatch batch) 
	{
		if (renderBatch.drawing) 
	    {
	    	renderBatch.end();
	    }
		
		if(!batch.isDrawing())
		{

			batch.begin();
		}
	    
	}
	
	/**
	 * Ends whichever of the two batches is open, flushing its pending sprites; neither is begun
	 * again.
	 */
	public static void flushBatches(SpriteBatch batch, PolygonSpriteBatch polygonBatch)
	{
		if(batch.isDrawing())
		{
			batch.end();
		}
		if(polygonBatch.isDrawing())
		{
			polygonBatch.end();
		}
	}
	
	/**
	 * Ends both the SpriteBatch and the RenderContext if open, leaving neither drawing.
	 * endBatchAndFlush, by contrast, reopens the render context.
	 */
	public static void endBatchAndFlushAfter(RenderContext renderBatch, SpriteBatch batch) 
	{
		if(batch.isDrawing())
		{

			batch.end();
		}
	    if (renderBatch.drawing) 
	    {
	    	renderBatch.end();
	    }
	}
	
	/**
	 * True when ProjectManager holds a current project; dispose calls this static method through
	 * this.
	 */
	public static boolean isProjectLoaded()
	{
		if(ProjectManager.currentProject==null)
			return false;
		else
			return true;
	}
	
	/**
	 * Returns true only when a project is loaded. With none loaded it returns false, and if
	 * warnIfNotLoaded is true it also shows a message on StageEditor.instance, so that stage must
	 * exist in that case.
	 */
	public static boolean checkProjectLoaded()
	{
		if(isProjectLoaded()==false && warnIfNotLoaded)
		{		
			StageEditor.instance.showSystemMessage("Project not loaded.");
		}
		else if(ProjectManager.currentProject!=null)
			return true;		
		
		return false;
	}
	
	/**
	 * Fixed in the constructor. createSkin uses it to choose the skin, and create and dispose use
	 * it to decide whether the editor fonts and textures exist.
	 */
	public final boolean editorMode;
	
	public Triangulator triangulator;
	public GameKryo loader;
	public Gson gson;
	
	public StageManager stages;
	public SoundManager sound;	

	public abstract void configure();	
	
	/**
	 * Builds a new Skin according to editorMode. When false, it uses the bundled editor/skin atlas
	 * and JSON with EditorFontSkin, so smallFont must exist. When true, it uses uiskin.atlas and
	 * uiskin.json from the project's autoskins directory with DefaultFontSkin, so defaultFont must
	 * exist. Each call creates a fresh atlas and skin, which the caller owns.
	 */
	public static Skin createSkin ()
	{
		boolean isEditor = instance.editorMode;
				
		Skin skin;
		
		if(isEditor==false)
		{
			TextureAtlas atlas = new TextureAtlas("editor/skin/uiskin.atlas");
			skin = new EditorFontSkin(Gdx.files.internal("editor/skin/uiskin.json"), atlas);
		}
		else
		{
			ProjectManager.getTypeDirectory(ClippedFileType.autoskins);
			
			TextureAtlas atlas = new TextureAtlas(ProjectManager.getTypeDirectory(ClippedFileType.autoskins).child("uiskin.atlas"));
			skin = new DefaultFontSkin(ProjectManager.getTypeDirectory(ClippedFileType.autoskins).child("uiskin.json"), atlas);
		}
		return skin;
	}
	
	/**
	 * Builds a one-line debug string from frame rate, stage, physics world and render counters.
	 * Fixtures are summed over every body. cull is the root group's child count minus the actors
	 * drawn this frame: 120 children with drawCount 90 gives cull=30. renderState must exist, so
	 * call this only after create.
	 */
	public final String describeStats ( SimulationStage stage) 
	{
		int physicsFixtures = 0;
		for(Body body : stage.physicsSimulator.bodies)
		{
			physicsFixtures += body.getFixtureList().size;
		}
				
		int actorsAnimating = stage.getRootGroup().getChildren().size;		
		int drawn = GameApp.drawCount;
		int culled  = actorsAnimating - drawn;		
			
	    return "FPS: " + Gdx.graphics.getFramesPerSecond()+ " gtest:"+(stage.drawCount)+" ,(Act " + actorsAnimating+" (draw="+drawn+",cull="+culled+")"+",backStg:"+stage.actors.size+"),PH [ b="+stage.physicsSimulator.bodies.size+",bns="+stage.physicsSimulator.dynamicBodies.size+",c:"+stage.physicsSimulator.world.getContactCount()+",f:"+physicsFixtures+",j:"+stage.physicsSimulator.world.getJointCount()+",rendercalls:"+renderState.renderCalls+
	    		", compRC:"+RenderableComponent.renderCalls+",blendRC:"+renderState.blendRenderCalls+",textswRC:"+renderState.textureSwitchRenderCalls;	    
	}
	
	public final void setOwner(Owner owner) 
	{
		this.owner = owner;
	}
	
	public final Owner getOwner() 
	{
		return owner;
	}
	
	/**
	 * Both this and getSession delegate to the owner, so setOwner must have run first.
	 */
	public final Services getPlatform()
	{
		return owner.getPlatform();
	}
	
	public final Session getSession()
	{
		return owner.getSession();
	}
	
	
	/**
	 * Publishes this object as instance before anything else. It then builds the triangulator,
	 * Kryo loader, Gson, pools and managers, and registers the game logic types.
	 */
	public GameApp(boolean editorMode)
	{
		instance  = this;
		
        this.editorMode = editorMode;
		
		triangulator = new Triangulator();
		
		this.loader = new GameKryo();
		
		// 8, 128 and 64 are java.lang.reflect.Modifier's STATIC, TRANSIENT and VOLATILE, so such
		// fields are not serialized. NaN and infinite floats are written rather than rejected, and
		// nulls are written out. Shape goes through CircleShapeInstanceCreator, with
		// ShapeExclusionStrategy applied in both directions. ComponentGenerator uses
		// ComponentInstanceCreator, DefinitionComponent uses DefinitionTypeAdapter, and the other
		// listed types use InterfaceWrapperAdapter.
		this.gson = new GsonBuilder()
		.excludeFieldsWithModifiers(8, 128, 64)
		.serializeSpecialFloatingPointValues()
		.registerTypeAdapter(Shape.class, new CircleShapeInstanceCreator())
		.addSerializationExclusionStrategy(new ShapeExclusionStrategy())
		.addDeserializationExclusionStrategy(new ShapeExclusionStrategy())
		.registerTypeAdapter(MaterialOwner.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(SoundEntity.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(ICollisionSensor.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(SharedDefinitionWithUuids.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(DefinitionNull.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(_SharedDefinition.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(JointDef.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(EventListener.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(ComponentGenerator.class, new ComponentInstanceCreator())
		.registerTypeAdapter(PhysicsActionCallbacks.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(UIComponent.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(Action2.class, new InterfaceWrapperAdapter())
		.registerTypeAdapter(DefinitionComponent.class, new DefinitionTypeAdapter(this)).serializeNulls().create();
		
		utilities = new PoolCache();
		actionQueue = new PointPool();
		stages = new StageManager();
		sound = new SoundManager();
		
		// game logic classes
		gameLogicClasses.add(BallBodyLogic.class);
		gameLogicClasses.add(StageLogic.class);
		gameLogicClasses.add(OuchGameMode.class);
		gameLogicClasses.add(RandomSpawnLogic.class);
		gameLogicClasses.add(SANTA.class);
	}
    
	/**
	 * Called by libGDX once the GL context exists. Objects guarded by initialized are built only
	 * while it is false. The asset manager, the Spine manager, and the physics action, action
	 * class and component type lists are rebuilt on every call.
	 */
	@Override
	public void create() 
	{
		Services.log(this.getClass().getSimpleName() + ".create()");
		this.created = true;
		
		if(initialized==false)
		{
			// The RenderContext is sized by renderCapacity; the SpriteBatch holds 100 sprites
			// before it flushes.
			this.renderState = new RenderContext(this.renderCapacity);
			this.polygonBatch = new PolygonSpriteBatch();
			this.spriteBatch = new SpriteBatch(100);
			
			// This renderer wraps every shape pass in blending. It is created in this first
			// guarded block because the Spine debug renderer built below takes it.
			this.shapeRenderer = new BlendingShapeRenderer(this);
		}
		
		startTime= TimeUtils.nanoTime();
		
		this.assets = new GameAssets();
		// libGDX uses this asset manager to reload managed textures after the GL context is lost.
		Texture.setAssetManager(this.assets);
		
		auxiliaryResource = new SpineAnimationManager();
		
		if(initialized==false)
		{
			this.shaderManager = new ShaderManager();
			
			// Must happen before any DefaultFontSkin is built, since that skin reads defaultFont.
			defaultFont = this.assets.loadFont("arial");
			skeletonRenderer = new SkeletonRenderer();
			skeletonDebugRenderer = new SkeletonRendererDebug(this.shapeRenderer);
			renderer = new DebugDrawer();
		}
		
		
		if(initialized==false)
		{
			// Editor fonts and textures are loaded when editorMode is false.
			if(this.editorMode==false)
			{
				System.out.println("Loading assets for Editor");
				// Fonts....
				FreeTypeFontGenerator generator = 
						new FreeTypeFontGenerator(Gdx.files.internal("editor/arial.ttf"));
				FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
				fontParameter.size = 11;
				smallFont = generator.generateFont(fontParameter);
				fontParameter.size = 19;
				largeFont = generator.generateFont(fontParameter);
				// Disposing the generator frees the FreeType face, while the fonts already
				// generated keep their own textures.
				generator.dispose();
				
				TextureParameter edma_tex = new TextureParameter();				
				// Repeat wrap on both axes lets these textures tile when drawn with texture
				// coordinates beyond 0 to 1.
				edma_tex.wrapU=TextureWrap.Repeat;
				edma_tex.wrapV=TextureWrap.Repeat;
				
				this.assets.load("editor/editor_bg.png", Texture.class,edma_tex);
				this.assets.load("editor/editor_logo.png", Texture.class,edma_tex);
				
				// Blocks until both queued textures are loaded; get throws for an asset that is
				// not yet loaded.
				this.assets.finishLoading();

				backgroundTexture = this.assets.get("editor/editor_bg.png");
				logoTexture = this.assets.get("editor/editor_logo.png");		
				
				// Nanoseconds divided by 1e9 give seconds, so 1,500,000,000 ns prints 1.5.
				System.out.println("- Finished - Loading Editor assets took: "+((TimeUtils.nanoTime()-startTime)/1000000000.0f));
			}
		}
		
		// physics actions available to generators
		this.physicsActions = new Array<PhysicsActionCallbacks>();
		
		// The list keeps insertion order, and the new Array replaces any list from a previous
		// create.
		this.physicsActions.add(new ComponentGeneratorAction_Collect());
		this.physicsActions.add(new PhysicsAction_DestroyBody());
		this.physicsActions.add(new GeneratorAction_Exit());
		this.physicsActions.add(new PhysicsAction_LinearImpulse());
		this.physicsActions.add(new PhysicsAction_changeComponentGeneratorState());
		
		this.physicsActions.add(new PhysicsAction_JointModifier());
		
		this.physicsActions.add(new GeneratorAction_WindModifier());
		this.physicsActions.add(new GeneratorAction_Tween());
		
		this.physicsActions.add(new PhysicsAction_JointRevolute());
		this.physicsActions.add(new PhysicsAction_JointRope());
		this.physicsActions.add(new PhysicsAction_JointDistance());
		this.physicsActions.add(new PhysicsAction_RemoveJoints());
		this.physicsActions.add(new PhysicsAction_BodyTypeChanger());
		this.physicsActions.add(new PhysicsAction_GravityScaleChanger());
		this.physicsActions.add(new PhysicsAction_LayerBuild());
		this.physicsActions.add(new PhysicsAction_LayerBuildConstantRate());
		this.physicsActions.add(new PhysicsAction_ForceApplier());
		
		// Action types in insertion order, rebuilt on every create; the field is transient, so
		// this app's Gson skips it.
		this.actionClasses = new Array<Class<? extends Action2>>();
		this.actionClasses.add(ActionStagesReload.class);
		
		this.actionClasses.add(ActionScenarioSwitch.class);
		this.actionClasses.add(ActionMuteSwitch.class);
		this.actionClasses.add(ActionGPGS_SignInOut.class);
		this.actionClasses.add(ActionGPGS_showLeaderBoard.class);
		this.actionClasses.add(ActionShowShareResult.class);
		
		this.actionClasses.add(ClippedMoveByAction.class);
		this.actionClasses.add(ClippedMoveToAction.class);
		
		this.actionClasses.add(ClippedScaleToAction.class);
		this.actionClasses.add(ClippedScaleByAction.class);
		
		this.actionClasses.add(ClippedRotateByAction.class);
		this.actionClasses.add(ClippedRotateToAction.class);
		
		this.actionClasses.add(ClippedTweenComponentExecuteAction.class);
		this.actionClasses.add(ClippedDelayDelegateAction.class);
		
		this.actionClasses.add(CameraFollowActorAction.class);
		this.actionClasses.add(ClippedPlaySoundActionTemporal.class);
		
		this.actionClasses.add(ClippedFireEventAction.class);
		
		this.actionClasses.add(ClippedVisibleAction.class);
		this.actionClasses.add(ClippedRemoveActorOwner.class);
		this.actionClasses.add(ClippedRemoveJointsLocal.class);
		
		this.actionClasses.add(ActorFollowCameraAction.class);
		
		this.actionClasses.add(ClippedPlaySoundAction.class);
		this.actionClasses.add(ClippedPlaySoundPlaylistAction.class);
		
		this.actionClasses.add(ClippedDelayAction.class);
		
		this.actionClasses.add(ClippedFXRequestGlobalParticleEffect.class);
		
		// component types
        this.componentTypes = new Array<Class<? extends DefinitionComponent>>();
        // Component types in insertion order, rebuilt on every create.
        this.componentTypes.add(ComponentGeometry.class);
        this.componentTypes.add(ComponentCut.class);
        this.componentTypes.add(ComponentSpawn.class);
        this.componentTypes.add(ComponentPhysics.class);
        this.componentTypes.add(ComponentPhysicsSoftBody.class);
        this.componentTypes.add(ComponentRenderablePolygonRepeat.class);
        this.componentTypes.add(ComponentRenderableAnimation.class);
        this.componentTypes.add(ComponentRenderablePolygon.class);
        this.componentTypes.add(ComponentRenderableMeshPath.class);
        this.componentTypes.add(ComponentRenderableMeshOutline.class);
        this.componentTypes.add(ComponentRenderableSoftBody.class);  
        this.componentTypes.add(ComponentGeneratorBouyancy.class);  
        this.componentTypes.add(ComponentGeneratorWind.class);  
        this.componentTypes.add(ComponentGeneratorGravity.class);  
        this.componentTypes.add(ComponentGeneratorPhysicsAction.class);  
        this.componentTypes.add(ComponentGeneratorActionClipped.class);  
        this.componentTypes.add(ComponentRenderableParticle.class);  
        this.componentTypes.add(ComponentInput.class);
        this.componentTypes.add(ComponentDestructible.class);
        this.componentTypes.add(Component_Text.class); 
        this.componentTypes.add(ComponentInputAction.class);   
        this.componentTypes.add(ComponentLevelLister.class);
        this.componentTypes.add(ComponentWorldListerText.class);
        this.componentTypes.add(ComponentSpine.class);
        this.componentTypes.add(ComponentRenderBase.class);
        this.componentTypes.add(ComponentPhysicsBridge.class);
        this.componentTypes.add(ComponentRenderableJoint.class);
        this.componentTypes.add(ComponentCameraFollowActor.class);  
        this.componentTypes.add(ComponentRenderableSprite.class);  
        this.componentTypes.add(ComponentImportPrefabComponents.class);  
        
        
        this.componentTypes.add(ComponentRenderablePolygonMin.class); 
        this.componentTypes.add(ComponentRenderablePolygonOutline.class); 
        
        // Kryo defaults are registered after all the type lists are filled.
        this.loader.registerDefaults();
	}
	
	/**
	 * Hides the current screen through the superclass, then frees the fonts, the loaded project,
	 * the asset manager, Spine manager, sound, batches, shape renderer and the static
	 * distance-field shader. It ends with the owner, which must be set.
	 */
	@Override
	public void dispose() 
	{
		super.dispose();
		
		if(defaultFont!=null)
		{
			defaultFont.dispose();
		}
		
	
		if(this.editorMode==false)
		{
			// Freed under the same editorMode test that created them in create.
			smallFont.dispose();
			largeFont.dispose();
		}
		
		if(this.isProjectLoaded())
		{
			
			// The project's logic is disposed before the project that holds it.
			ProjectManager.getCurrentProject().getLogic().disposeAll();				
			ProjectManager.getCurrentProject().dispose();
		}
		
		// create always builds assets, so no null check is made here.
		this.assets.dispose();
		
		if(this.auxiliaryResource!=null)
		{
			this.auxiliaryResource.dispose();
		}
		
		if(this.sound!=null)
			this.sound.dispose();

		if(this.spriteBatch!=null)
			this.spriteBatch.dispose();
		if(this.polygonBatch!=null)
			this.polygonBatch.dispose();
		if(this.shapeRenderer!=null)
			this.shapeRenderer.dispose();
		if(ShaderManager.distanceFieldShader!=null)
			ShaderManager.distanceFieldShader.dispose();

		this.owner.dispose();
	}	
	
	/**
	 * Resets the per-frame draw count and lets the current screen draw. It then ages pooled
	 * effects with this frame's delta: effectQueue lists lose lifetime and are freed at zero or
	 * below, every queued action point is released, and timedEffects paths count down through
	 * lineWidth. Finally elapsedTime grows by the delta.
	 */
	@Override
	public void render() 
	{		
		GameApp.drawCount = 0; // number of actors drawn that frame
		
		super.render();	 // current screen
		
		// Kill old effects after their lifetime
		float delta = Gdx.graphics.getDeltaTime();
		int count = effectQueue.pools.size;
		
		if(count >0)
		{
			//loop til zero
			for(int f=count-1;f>=0;f--)
			{
				// Walking from the end keeps indices valid when the current entry is removed. A
				// lifetime of 0.03 with 0.016 s frames drops to 0.014, then -0.002, so it is freed
				// on the second frame.
				PointList point = effectQueue.pools.get(f);
				point.lifetime -= delta;
				
				if(point.lifetime <=0)
				{
					effectQueue.free(point);
					effectQueue.pools.removeValue(point, true); //boolean identity - do NOT use equals
				}
			}
		}
		
		// release everything queued on the action queue
		PointPool actions = GameApp.instance.actionQueue;
		// All queued action points are released every frame, so points taken from actionQueue must
		// not be kept across frames.
		count = actions.points.size;
		if(count !=0)
		{	
			for(int gx=count-1;gx >=0;gx--)
			{
				actions.release(actions.points.get(gx));
			}
		}
		
		count = this.timedEffects.paths.size;
		if(count !=0)
		{	
			for(int gx=count-1;gx >=0;gx--)
			{
				Path path = this.timedEffects.paths.get(gx);		
				// Here lineWidth serves as the remaining time. A value of 0.05 with 0.016 s frames
				// falls to 0.034, 0.018, 0.002, then -0.014, so the path is released on the fourth
				// frame.
				path.lineWidth	 -= delta;
				
				if(path.lineWidth <=0)
				{
					this.timedEffects.releasePath(path);				
				}
			}
		}
		
		// Accumulates for the app's whole run; render never resets it.
		this.elapsedTime += Gdx.graphics.getDeltaTime();		

	}
}
