/*
 * Toggles physics simulation on the loaded stages when the play/stop button changes.
 */
package axl.stages;

import app.core.ClippedApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PlayStopListener extends ChangeListener {
	final ScenarioOverlay owner;
	PlayStopListener(ScenarioOverlay owner) {
		this.owner = owner;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		// Walks the stage list that the application instance's StageManager holds.
		for(SimulationStage s:ClippedApp.instance.stages.stages){
			s.physicsSimulator.toggleSimulation();
		}
	}
}
