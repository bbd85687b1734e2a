/*
 * Reloads the current scenario. It unloads stages with the task's load mode, reruns the scenario's
 * load-start callback and re-registers it, then reloads each listed stage with restart set to
 * true. Automatic entries use the scenario's stored levelContext instead of a level argument.
 * Afterwards it signals load end and notifies the listener. Nothing happens when no scenario is
 * current.
 */
package axl.stages;

import app.core.GameApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.EditorState;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioStageOptions;

import com.badlogic.gdx.Gdx;

final class ScenarioRestartRunnable implements Runnable {
	final ScenarioRestartTask task;

	ScenarioRestartRunnable(ScenarioRestartTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (ProjectManager.isProjectEditable()) {
			Gdx.app.log("SCENARIO", "restartScenario("+ task.loadMode +")");
		}
		
		if (StageManager.currentScenario != null) {				
			final DefinitionScenario scenario = StageManager.getCurrentScenario();
			GameApp.instance.stages.unloadStages(task.loadMode);
			scenario.onLoadStart();
			StageManager.setCurrentScenario(scenario);
			for (DefinitionScenarioStageOptions options : scenario.stagesInScenario) {
				if (options.stageFilename
						.equalsIgnoreCase(EditorState.automaticHandle.name())) {
					if (scenario.levelContext != null) {
						// The level's file stands in for the automatic entry, and the entry is
						// skipped when the scenario has no levelContext.
						SimulationStage loadStage = SceneLoader.loadStage(scenario.levelContext.fileSource.getFilename(), true);
						final int layerIndex = ProjectManager.currentProject.mScenarios.list.indexOf(scenario);
						loadStage.layerIndex = layerIndex;
					}
				} else {
					SimulationStage loadStage = SceneLoader.loadStage(options.stageFilename, true);
					final int layerIndex = ProjectManager.currentProject.mScenarios.list.indexOf(scenario);
					loadStage.layerIndex = layerIndex;
				}
			}
			scenario.onLoadEnd();
			GameApp.instance.getOwner().getScenarioListener().onScenarioRestarted(scenario);			
		}
	}
}
