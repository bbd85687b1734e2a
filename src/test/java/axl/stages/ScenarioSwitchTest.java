/*
 * Checks that an ActionScenarioSwitch attached to an actor of a loaded stage, once a stage update
 * has run it, makes the target scenario current and in the SCENARIO_LOADED state, and leaves
 * GameApp's stage list empty. The switch is polled for after the update, so the test lets it
 * finish after updateAndDebugDraw returns.
 */
package axl.stages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.actors.EditorActor;
import app.actors.actions.ActionScenarioSwitch;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionScenario;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScenarioSwitchTest {
	@BeforeAll
	static void startHeadless() {
		// The game at run time, without its window.
		HeadlessGame.startGame(true);
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	@Test
	void anActorsScenarioSwitchUnloadsTheStagesAndMakesTheTargetCurrent() throws InterruptedException {
		DefinitionScenario game = new DefinitionScenario("game");
		DefinitionScenario menu = new DefinitionScenario("menu");
		// The action holds only the menu's UUID, so both scenarios are first put in the current
		// project's scenario list.
		ProjectManager.currentProject.mScenarios.list.add(game);
		ProjectManager.currentProject.mScenarios.list.add(menu);

		Savefile scene = new Savefile();
		ExplosionSaveable button = new ExplosionSaveable();
		button.mBrushKey = "gameobject";
		scene.mExplosions.add(button);
		SimulationStage stage = HeadlessGame.loadStage(scene);
		GameApp.instance.stages.addStage(stage);
		StageManager.setCurrentScenario(game);

		ActionScenarioSwitch toMenu = new ActionScenarioSwitch();
		toMenu.scenarioUUID = menu.getUUID();
		// The scene holds this one explosion, and the actor taken as the first descendant of the
		// root group is expected to be the one built from it, so the action runs on that actor.
		EditorActor actor = stage.getRootGroup().getDescendants().first();
		actor.addAction(toMenu);
		stage.updateAndDebugDraw(0.1f, null, null, null, null, null);

		// The loop polls at most 100 times at 20 ms, about two seconds, and stops as soon as the
		// menu is current, because the switch need not be done when the update returns.
		for (int i = 0; i < 100 && StageManager.getCurrentScenario() != menu; i++)
			Thread.sleep(20);
		assertSame(menu, StageManager.getCurrentScenario());
		assertEquals(ClippedStates.SCENARIO_LOADED, menu.getState());
		assertEquals(0, GameApp.instance.stages.stages.size, "CLEAR_ALL unloaded the game's stage");
	}
}
