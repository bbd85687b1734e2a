/*
 * Plays scenes holding a 400 x 400 destructible terrain on a headless game and measures the
 * terrain by the outlines left in its cells. One test cuts with an explosion placed in the scene;
 * the other runs a radial cut that has no destination.
 */
package axl.editor.terrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.JobPhysicsToDo;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import game.components.ComponentCut;
import game.components.ComponentGeneratorPhysicsAction;
import game.components.ComponentGeometry;
import zaltaro.CutRadialAction;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CutLayerTest {
	@BeforeAll
	static void startHeadless() {
		HeadlessGame.startGame(true);
		// Run once, before any terrain scene opens.
		HeadlessGame.addCollisionCategoriesAndDefaultMaterial();
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	@Test
	void anExplosionInTheSceneCutsAHoleThroughTheTerrain() {
		Savefile scene = HeadlessGame.terrainScene();
		ExplosionSaveable explosion = new ExplosionSaveable();
		explosion.mBrushKey = "gameobject";
		// A 60 x 60 square at the origin, which the cut component turns into a hole.
		explosion.addComponent(new ComponentGeometry(new float[] { -30, -30, 30, -30, 30, 30, -30, 30 }));
		explosion.addComponent(new ComponentCut());
		scene.mExplosions.add(explosion);

		SimulationStage stage = HeadlessGame.openStage(scene);

		assertEquals(1, stage.cutLayers.size);
		assertEquals(4, stage.cutLayers.first().cells.size());
		assertFalse(HeadlessGame.terrainCovers(stage, 0, 0), "the centre of the explosion is cut out");
		// 160000 less the 3600 of the hole gives 156400.
		assertEquals(400 * 400 - 60 * 60, HeadlessGame.terrainArea(stage), 1f);
	}

	@Test
	void aRadialCutWithoutADestinationPositionIsSkipped() {
		SimulationStage stage = HeadlessGame.openStage(HeadlessGame.terrainScene());
		JobPhysicsToDo job = new JobPhysicsToDo(null);
		// The action's data is a new generator action, with no destination position set.
		job.data = new ComponentGeneratorPhysicsAction();

		assertTrue(new CutRadialAction().onJobExecute(job, stage));
		// The full 160000 remains, so nothing was cut.
		assertEquals(400 * 400, HeadlessGame.terrainArea(stage), 1f);
	}
}
