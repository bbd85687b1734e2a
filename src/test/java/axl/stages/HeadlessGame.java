package axl.stages;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.EditorState;
import app.editor.io.DefinitionFileSourceTexture;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.spine.SpineAnimationManager;
import axl.editor.terrain.CutOutline;
import axl.editor.terrain.TerrainCell;
import game.components.ComponentDestructible;
import game.components.ComponentPhysics;
import gamelogic.editortools.BallBodyLogic;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.physics.box2d.Box2D;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/** libGDX and the game started without a window, and the scenes the tests play in it. */
public final class HeadlessGame
{
	public static HeadlessApplication application;

	/** libGDX without a window; as the desktop, where EditorState keeps editor.ini. */
	public static void start(boolean desktop)
	{
		application = !desktop ? new HeadlessApplication(new ApplicationAdapter() {}) : new HeadlessApplication(new ApplicationAdapter() {})
		{
			@Override
			public ApplicationType getType()
			{
				return ApplicationType.Desktop;
			}
		};
		// The headless backend has no GL; every handle is 1 and shader and program queries report success.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			if (method.getName().matches("glGet(Shader|Program)iv") && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null;
		});
		Box2D.init();
	}

	/**
	 * The game (editorMode true: the packed player; false: the desktop editor with its overlay
	 * hidden) on an empty project of the ball logic, without the window that create() opens.
	 */
	public static ClippedApp startGame(boolean editorMode)
	{
		start(false);
		ClippedApp app = new ClippedApp(editorMode);
		app.setOwner(new DesktopOwner());
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		GameApp.instance.smallFont = new BitmapFont();
		ProjectManager.currentProject = new DefinitionProject();
		ProjectManager.currentProject.mGameListener = new BallBodyLogic();
		return app;
	}

	/** What loading a project sets up for its terrain: the collision categories and the default material. */
	public static void addCollisionCategoriesAndDefaultMaterial()
	{
		for (int i = 0; i < 16; i++)
			ProjectManager.currentProject.mCollisionSourceTable.add((short) (1 << i));
		DefinitionMaterial material = new DefinitionMaterial(EditorState.defaultMaterial);
		material.setMaterialTexture(new DefinitionFileSourceTexture());
		DefinitionProject.mMaterialInstances.put(EditorState.defaultMaterial, material);
	}

	public static void stop()
	{
		application.exit();
		Gdx.gl = Gdx.gl20 = null;
		StageEditor.instance = null;
	}

	/** A plain stage on the scene, after the timer that SceneLoader.loadSavefile marks before it reads a scene file. */
	public static SimulationStage openStage(Savefile scene)
	{
		PerfTimer.mark("deserialize save time");
		return new SimulationStage(scene);
	}

	/** The stage that the project's logic makes of the scene, as SceneLoader.loadStage asks for it. */
	public static SimulationStage loadStage(Savefile scene)
	{
		PerfTimer.mark("deserialize save time");
		return ProjectManager.currentProject.getLogic().createStage(scene);
	}

	/** A scene holding a 400 x 400 destructible terrain around the origin. */
	public static Savefile terrainScene()
	{
		Savefile scene = new Savefile();
		ExplosionSaveable terrain = new ExplosionSaveable();
		terrain.mBrushKey = "gameobject";
		ComponentDestructible layer = new ComponentDestructible();
		layer.layerWidth = 400;
		layer.layerHeight = 400;
		terrain.addComponent(new ComponentPhysics());
		terrain.addComponent(layer);
		scene.mExplosions.add(terrain);
		return scene;
	}

	public static float terrainArea(SimulationStage stage)
	{
		float area = 0;
		for (TerrainCell cell : stage.cutLayers.first().cells)
			for (CutOutline piece : cell.polygons)
				area += Math.abs(GeometryUtils.polygonArea(piece.outlineFloats, 0, piece.outlineFloats.length));
		return area;
	}

	public static boolean terrainCovers(SimulationStage stage, float x, float y)
	{
		for (TerrainCell cell : stage.cutLayers.first().cells)
			for (CutOutline piece : cell.polygons)
				if (Intersector.isPointInPolygon(piece.outlineFloats, 0, piece.outlineFloats.length, x, y))
					return true;
		return false;
	}
}
