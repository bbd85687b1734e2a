package axl.editor.terrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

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
import axl.stages.SimulationStage;
import game.components.ComponentCut;
import game.components.ComponentDestructible;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import gamelogic.editortools.BallBodyLogic;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.physics.box2d.Box2D;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CutLayerTest {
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
		// what loading a project sets up: its game logic and its collision categories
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
	void anExplosionInTheSceneCutsAHoleThroughTheTerrain() {
		Savefile scene = new Savefile();

		ExplosionSaveable terrain = new ExplosionSaveable();
		terrain.mBrushKey = "gameobject";
		ComponentDestructible layer = new ComponentDestructible();
		layer.layerWidth = 400;
		layer.layerHeight = 400;
		terrain.addComponent(new ComponentPhysics());
		terrain.addComponent(layer);
		scene.mExplosions.add(terrain);

		ExplosionSaveable explosion = new ExplosionSaveable();
		explosion.mBrushKey = "gameobject";
		explosion.addComponent(new ComponentGeometry(new float[] { -30, -30, 30, -30, 30, 30, -30, 30 }));
		explosion.addComponent(new ComponentCut());
		scene.mExplosions.add(explosion);

		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = new SimulationStage(scene);

		assertEquals(1, stage.cutLayers.size);
		CutLayer cut = stage.cutLayers.first();
		assertEquals(4, cut.cells.size());
		float area = 0;
		for (TerrainCell cell : cut.cells) {
			for (CutOutline piece : cell.polygons) {
				assertFalse(Intersector.isPointInPolygon(piece.outlineFloats, 0, piece.outlineFloats.length, 0, 0), "the centre of the explosion is cut out");
				area += Math.abs(GeometryUtils.polygonArea(piece.outlineFloats, 0, piece.outlineFloats.length));
			}
		}
		assertEquals(400 * 400 - 60 * 60, area, 1f);
	}
}
