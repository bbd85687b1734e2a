/*
 * One step of the loading overlay's slide sequence that runs once the overlay covers the screen.
 * It unloads the current stages and then schedules the new scenario's load. The scenario, world
 * item, level and pause flag are captured when the sequence is built.
 */
package axl.stages;

import app.actors.actions.Action2;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.utils.Timer;

final class LoadScenarioAction extends Action2 {
	private final DefinitionScenario scenario;
	private final DefinitionProjectWorldItem item;
	private final DefinitionProjectLevel level;
	private final boolean pauseOnLoad;

	LoadScenarioAction(DefinitionScenario scenario,
			DefinitionProjectWorldItem item, DefinitionProjectLevel level, boolean pauseOnLoad) {
		super();
		this.scenario = scenario;
		this.item = item;
		this.level = level;
		this.pauseOnLoad=pauseOnLoad;
	}

	@Override
	final public boolean act(float delta) {
		if(ProjectManager.isProjectEditable()){
			System.out.println("covered, starting loading scenario keeping pause onscreen");
		}
		// Unloading happens now, and loading is pushed into a Timer task with zero delay, so it
		// starts on a later timer tick.
		GameApp.instance.stages.unloadStages(scenario.loadMode);
		Timer.schedule(new ScenarioLoadTask(scenario,item,level,pauseOnLoad), 0f);
		// Returning true ends this action at once, and the sequence moves on to its next delay.
		return true;		
	}
}
