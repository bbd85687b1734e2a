/*
 * Timer task that makes a scenario current and loads its stages. run signals the scenario's load
 * start, registers it with StageManager and binds the world and level. It then loads each listed
 * stage through SceneLoader, tagging every loaded stage with the scenario's position in the
 * project's scenario list as its layer. Finally it signals load end and notifies the owner's
 * scenario listener.
 */
package axl.stages;

import app.core.GameApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.EditorState;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioStageOptions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

public final class ScenarioLoadTask extends Timer.Task {
	final DefinitionScenario scenario;
	private final DefinitionProjectWorldItem worldItem;
	private final DefinitionProjectLevel level;
	private final boolean restart;
	
	public ScenarioLoadTask(DefinitionScenario scenario, DefinitionProjectWorldItem worldItem,
			DefinitionProjectLevel level, boolean restart) {
		this.scenario = scenario;
		this.worldItem = worldItem;
		this.level = level;
		this.restart = restart;
	}

	@Override
	public final void run() {
		if (ProjectManager.isProjectEditable())
			Gdx.app.log("SCENARIO", "loadScenario :" + scenario + ", context scenarioToApply.loadMode="+ scenario.loadMode);
		scenario.onLoadStart();
		
		StageManager.setCurrentScenario(scenario);
		
		if (scenario != null) {
			scenario.setWorldLevel(worldItem,level);
			for (DefinitionScenarioStageOptions options : scenario.stagesInScenario) {
				// An entry named after EditorState.automaticHandle stands for the selected level's
				// own stage file and is skipped when no level is given.
				if (options.stageFilename.equalsIgnoreCase(EditorState.automaticHandle.name())) {
					if (level != null) {
						SimulationStage loadStage = SceneLoader.loadStage(level.fileSource.getFilename(), restart);
						// All stages of one scenario share this layer index: the scenario's
						// position in the project's scenario list.
						final int layerIndex = ProjectManager.currentProject.mScenarios.list.indexOf(scenario);
						loadStage.layerIndex = layerIndex;
					}
				} else {
					SimulationStage loadStage = SceneLoader.loadStage(options.stageFilename, restart);
					final int layerIndex = ProjectManager.currentProject.mScenarios.list.indexOf(scenario);
					loadStage.layerIndex = layerIndex;
				}
			}
			scenario.onLoadEnd();
		}
			
		// Nothing is logged in editor mode or without a current scenario. Otherwise each stage
		// option is logged when the project is editable.
		if (StageManager.currentScenario == null || GameApp.instance.editorMode) {
		} else {
			for (DefinitionScenarioStageOptions options : StageManager.currentScenario.stagesInScenario) {
				if (ProjectManager.isProjectEditable()) {
					Gdx.app.log("SCENARIO", "scenario loaded:" + options);
				}
			}
		}
		// The listener is called even when the scenario was null and no stages were loaded.
		GameApp.instance.getOwner().getScenarioListener().onScenarioLoaded(scenario);
	}
}
