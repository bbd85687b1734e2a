package axl.stages;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import gamelogic.editortools.BallBodyLogic;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayTestInEditorTest {
	private static HeadlessApplication application;

	@BeforeAll
	static void startHeadless() {
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Box2D.init();
		// The headless backend has no GL; a texture only needs its calls to answer zero.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		// The desktop editor with its overlay hidden by Shift+E: input goes to the scene.
		new ClippedApp(false);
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
		Gdx.gl = Gdx.gl20 = null;
	}

	private static float terrainArea(SimulationStage stage) {
		float area = 0;
		for (TerrainCell cell : stage.cutLayers.first().cells)
			for (CutOutline piece : cell.polygons)
				area += Math.abs(GeometryUtils.polygonArea(piece.outlineFloats, 0, piece.outlineFloats.length));
		return area;
	}

	@Test
	void spacePausesTheFallingBodyAndAClickCutsTheTerrainWithThePlayerBrush() {
		Savefile scene = new Savefile();
		ExplosionSaveable terrain = new ExplosionSaveable();
		terrain.mBrushKey = "gameobject";
		ComponentDestructible layer = new ComponentDestructible();
		layer.layerWidth = 400;
		layer.layerHeight = 400;
		terrain.addComponent(new ComponentPhysics());
		terrain.addComponent(layer);
		scene.mExplosions.add(terrain);

		ExplosionSaveable box = new ExplosionSaveable();
		box.mBrushKey = "gameobject";
		box.mComponentMain.transform.set(0, 600, 0);
		box.addComponent(new ComponentGeometry(new float[] { -20, -20, 20, -20, 20, 20, -20, 20 }));
		ComponentPhysics physics = new ComponentPhysics();
		physics.mDefinitionBodyPhysics.mBodyDef.type = BodyDef.BodyType.DynamicBody;
		box.addComponent(physics);
		scene.mExplosions.add(box);

		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = ProjectManager.currentProject.getLogic().createStage(scene);
		stage.getViewport().update(1280, 800);
		Array<Body> bodies = new Array<Body>();
		stage.physicsSimulator.world.getBodies(bodies);
		Body body = null;
		for (Body b : bodies)
			if (b.getType() == BodyDef.BodyType.DynamicBody)
				body = b;

		float startY = body.getPosition().y;
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		float fallenY = body.getPosition().y;
		assertTrue(fallenY < startY, "the scene plays: the body falls");

		// what SPACE runs in StageEditor.keyDown and EditorKeyListener.keyDown
		stage.physicsSimulator.toggleSimulation();
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		assertEquals(fallenY, body.getPosition().y, "paused: the body stays");

		stage.physicsSimulator.toggleSimulation();
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		assertTrue(body.getPosition().y < fallenY, "SPACE again resumes the fall");

		float before = terrainArea(stage);
		// With the overlay hidden the click reaches the logic's stage, which hands it to the player brush.
		Vector2 screen = stage.getViewport().toScreenCoordinates(new Vector2(100, 100), new Matrix4());
		stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
		assertTrue(terrainArea(stage) < before - 1000, "a click in the scene cuts a hole with the player brush");
	}
}
