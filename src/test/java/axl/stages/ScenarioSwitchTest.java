package axl.stages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.actors.EditorActor;
import app.actors.actions.ActionScenarioSwitch;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionScenario;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.spine.SpineAnimationManager;
import gamelogic.editortools.BallBodyLogic;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Box2D;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScenarioSwitchTest {
	private static HeadlessApplication application;

	@BeforeAll
	static void startHeadless() {
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Box2D.init();
		// The headless backend has no GL; the stage's viewport only needs its calls to answer zero.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		// The game at run time, without its window.
		new ClippedApp(true).setOwner(new DesktopOwner());
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		ProjectManager.currentProject = new DefinitionProject();
		ProjectManager.currentProject.mGameListener = new BallBodyLogic();
	}

	@AfterAll
	static void stopHeadless() {
		application.exit();
		Gdx.gl = Gdx.gl20 = null;
	}

	@Test
	void anActorsScenarioSwitchUnloadsTheStagesAndMakesTheTargetCurrent() throws InterruptedException {
		DefinitionScenario game = new DefinitionScenario("game");
		DefinitionScenario menu = new DefinitionScenario("menu");
		ProjectManager.currentProject.mScenarios.list.add(game);
		ProjectManager.currentProject.mScenarios.list.add(menu);

		Savefile scene = new Savefile();
		ExplosionSaveable button = new ExplosionSaveable();
		button.mBrushKey = "gameobject";
		scene.mExplosions.add(button);
		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = ProjectManager.currentProject.getLogic().createStage(scene);
		GameApp.instance.stages.addStage(stage);
		StageManager.setCurrentScenario(game);

		ActionScenarioSwitch toMenu = new ActionScenarioSwitch();
		toMenu.scenarioUUID = menu.getUUID();
		EditorActor actor = stage.getRootGroup().getDescendants().first();
		actor.addAction(toMenu);
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);

		for (int i = 0; i < 100 && StageManager.getCurrentScenario() != menu; i++)
			Thread.sleep(20);
		assertSame(menu, StageManager.getCurrentScenario());
		assertEquals(ClippedStates.SCENARIO_LOADED, menu.getState());
		assertEquals(0, GameApp.instance.stages.stages.size, "CLEAR_ALL unloaded the game's stage");
	}
}
