/*
 * Checks that StageLogic moves the camera only when ClippedApp.warnIfNotLoaded is false. While the
 * flag is true, an update leaves the camera where the editor put it; once it is false, one update
 * sets the camera to 500, 500.
 */
package gamelogic.stage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.Savefile;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StageLogicPlayTest {
	@BeforeAll
	static void startHeadless() {
		HeadlessGame.startGame(true);
		// Index 1 is StageLogic's place in the logic class list, as GameLogicLoadTest's table also
		// shows.
		ProjectManager.currentProject.projectLogicIndex = 1;
		ProjectManager.currentProject.mGameListener = new StageLogic();
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	@Test
	void theStageModePinsTheCameraOnlyInPlay() {
		SimulationStage stage = HeadlessGame.loadStage(new Savefile());
		// This start of 10, 20 differs from the pinned 500, 500, so each assert shows whether the
		// update moved the camera.
		stage.getCamera().position.set(10, 20, 0);

		// with the editor overlay on, the camera stays where the editor put it
		ClippedApp.warnIfNotLoaded = true;
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		assertEquals(10, stage.getCamera().position.x);

		// Shift+E hides the overlay: play
		ClippedApp.warnIfNotLoaded = false;
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);
		assertEquals(500, stage.getCamera().position.x);
		assertEquals(500, stage.getCamera().position.y);
	}
}
