/*
 * Plays a scene through the project's ball logic in the desktop editor with its overlay hidden. A
 * dynamic box falls toward the 400 x 400 terrain, and toggling the simulation twice stops and then
 * restarts the fall. A left click in the scene then cuts the terrain. The stage comes from
 * loadStage, so the click goes to the logic's stage and its player brush.
 */
package axl.stages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayTestInEditorTest {
	@BeforeAll
	static void startHeadless() {
		// The desktop editor with its overlay hidden by Shift+E: input goes to the scene.
		HeadlessGame.startGame(false);
		HeadlessGame.addCollisionCategoriesAndDefaultMaterial();
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	@Test
	void spacePausesTheFallingBodyAndAClickCutsTheTerrainWithThePlayerBrush() {
		Savefile scene = HeadlessGame.terrainScene();
		ExplosionSaveable box = new ExplosionSaveable();
		box.mBrushKey = "gameobject";
		// Starts at y 600, above the terrain's top edge at y 200, so the first steps are free
		// fall.
		box.mComponentMain.transform.set(0, 600, 0);
		box.addComponent(new ComponentGeometry(new float[] { -20, -20, 20, -20, 20, 20, -20, 20 }));
		ComponentPhysics physics = new ComponentPhysics();
		physics.mDefinitionBodyPhysics.mBodyDef.type = BodyDef.BodyType.DynamicBody;
		box.addComponent(physics);
		scene.mExplosions.add(box);

		// loadStage asks the project's logic for the stage, where openStage would make a plain
		// one.
		SimulationStage stage = HeadlessGame.loadStage(scene);
		// Gives the viewport a screen size, so world points can be turned into screen coordinates.
		stage.getViewport().update(1280, 800);
		Array<Body> bodies = new Array<Body>();
		stage.physicsSimulator.world.getBodies(bodies);
		Body body = null;
		// Picks the dynamic body, which is the box made dynamic above.
		for (Body b : bodies)
			if (b.getType() == BodyDef.BodyType.DynamicBody)
				body = b;

		float startY = body.getPosition().y;
		// One step of 0.1 seconds.
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		float fallenY = body.getPosition().y;
		assertTrue(fallenY < startY, "the scene plays: the body falls");

		// what SPACE runs in StageEditor.keyDown and EditorKeyListener.keyDown
		stage.physicsSimulator.toggleSimulation();
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		// Exact float equality: a paused step must not move the body at all.
		assertEquals(fallenY, body.getPosition().y, "paused: the body stays");

		stage.physicsSimulator.toggleSimulation();
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		assertTrue(body.getPosition().y < fallenY, "SPACE again resumes the fall");

		float before = HeadlessGame.terrainArea(stage);
		// With the overlay hidden the click reaches the logic's stage, which hands it to the player brush.
		Vector2 screen = stage.getViewport().toScreenCoordinates(new Vector2(100, 100), new Matrix4());
		stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
		// The hole must take more than 1000 square units.
		assertTrue(HeadlessGame.terrainArea(stage) < before - 1000, "a click in the scene cuts a hole with the player brush");
		assertFalse(HeadlessGame.terrainCovers(stage, 100, 100), "the clicked point is cut out");
		assertTrue(HeadlessGame.terrainCovers(stage, -100, -100), "terrain away from the brush stays");
		// The scene still holds just the terrain and the box.
		assertEquals(2, scene.mExplosions.size(), "the player's strokes are not kept in the scene");
	}
}
