/*
 * Handles the restart button by scheduling a full unload of all stages shortly afterwards instead
 * of during the click.
 */
package axl.stages;

import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RestartListener extends ChangeListener {
	final ScenarioOverlay owner;
	RestartListener(ScenarioOverlay owner) {
		this.owner = owner;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		StageManager.scheduleUnload(ScenarioLoadMode.CLEAR_ALL);
	}
}
