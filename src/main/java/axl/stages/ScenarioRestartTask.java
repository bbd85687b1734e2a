/*
 * Timer task that restarts the current scenario by posting a ScenarioRestartRunnable, which reads
 * the stored load mode, to Gdx.app.
 */
package axl.stages;

import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

public final class ScenarioRestartTask extends Timer.Task {
	final ScenarioLoadMode loadMode;

	public ScenarioRestartTask(ScenarioLoadMode loadMode) {
		this.loadMode = loadMode;
		
	}

	@Override
	public final void run() {
		Gdx.app.postRunnable(new ScenarioRestartRunnable(this));
	}
}
