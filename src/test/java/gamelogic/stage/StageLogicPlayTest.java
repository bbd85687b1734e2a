package gamelogic.stage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.editor.io.DefinitionProject;
import app.editor.io.Savefile;
import app.spine.SpineAnimationManager;
import axl.stages.SimulationStage;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.physics.box2d.Box2D;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StageLogicPlayTest {
	private static HeadlessApplication application;

	@BeforeAll
	static void startHeadless() {
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Box2D.init();
		new ClippedApp(true);
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		ProjectManager.currentProject = new DefinitionProject();
		ProjectManager.currentProject.projectLogicIndex = 1;
		ProjectManager.currentProject.mGameListener = new StageLogic();
	}

	@AfterAll
	static void stopHeadless() {
		application.exit();
	}

	@Test
	void theStageModePinsTheCameraOnlyInPlay() {
		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = ProjectManager.currentProject.getLogic().createStage(new Savefile());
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
