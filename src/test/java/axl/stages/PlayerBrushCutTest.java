package axl.stages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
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
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerBrushCutTest {
	private static HeadlessApplication application;

	@BeforeAll
	static void startHeadless() {
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Box2D.init();
		// The packed player, without its window: create() would also turn the editor's warnings off.
		new ClippedApp(true);
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		ProjectManager.currentProject = new DefinitionProject();
		ProjectManager.currentProject.mGameListener = new BallBodyLogic();
		for (int i = 0; i < 16; i++)
			ProjectManager.currentProject.mCollisionSourceTable.add((short) (1 << i));
		DefinitionMaterial material = new DefinitionMaterial(EditorState.defaultMaterial);
		material.setMaterialTexture(new DefinitionFileSourceTexture());
		DefinitionProject.mMaterialInstances.put(EditorState.defaultMaterial, material);
	}

	@AfterAll
	static void stopHeadless() {
		application.exit();
	}

	@Test
	void aTouchWithThePlayerBrushCutsTheTerrainUnderIt() {
		Savefile scene = new Savefile();
		ExplosionSaveable terrain = new ExplosionSaveable();
		terrain.mBrushKey = "gameobject";
		ComponentDestructible layer = new ComponentDestructible();
		layer.layerWidth = 400;
		layer.layerHeight = 400;
		terrain.addComponent(new ComponentPhysics());
		terrain.addComponent(layer);
		scene.mExplosions.add(terrain);
		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = new SimulationStage(scene);
		// an 800x600 view centred on the origin, as the viewport sets it up in a window
		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		camera.setToOrtho(false, 800, 600);
		camera.position.set(0, 0, 0);
		camera.update();
		stage.getViewport().setScreenBounds(0, 0, 800, 600);

		// The touch is lifted where the stage point (60, 40) is shown; the default brush is the
		// player's 32 px circle.
		Vector2 screen = stage.getViewport().toScreenCoordinates(new Vector2(60, 40), new Matrix4());
		Vector2 hit = stage.handleBrushInput((int) screen.x, (int) screen.y, false, true, true);

		assertEquals(60, hit.x, 1f);
		assertEquals(40, hit.y, 1f);
		boolean farPointCovered = false;
		for (TerrainCell cell : stage.cutLayers.first().cells) {
			for (CutOutline piece : cell.polygons) {
				assertFalse(Intersector.isPointInPolygon(piece.outlineFloats, 0, piece.outlineFloats.length, hit.x, hit.y), "the touched point is cut out");
				farPointCovered |= Intersector.isPointInPolygon(piece.outlineFloats, 0, piece.outlineFloats.length, -100, -100);
			}
		}
		assertTrue(farPointCovered, "terrain away from the brush stays");
		// The player's strokes are not kept in the scene.
		assertEquals(1, scene.mExplosions.size());
	}
}
