/*
 * Queues the scenario picked in the overlay's select box for loading, with the pausable flag off.
 */
package axl.stages;

import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ScenarioSelectListener extends ChangeListener {
	final SelectBox selectBox;
	final ScenarioOverlay owner;
	ScenarioSelectListener(ScenarioOverlay owner, SelectBox select) {
		this.owner = owner;
		this.selectBox=select;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		// The box holds DefinitionScenario items, hence the cast. Loading goes through
		// loadScenario with a null world item and level.
		StageManager.queueScenario((DefinitionScenario) selectBox.getSelected(), false);
	}
}
