/*
 * Row for choosing the scenario a level lister targets. The shown target is found by the lister's
 * scenarioUUID in the current project, and picking one stores that scenario's UUID.
 * LevelListerTouchListener looks up the same UUID to load levels.
 */
package game.components;

import app.core.ProjectManager;
import app.editor.ScenarioTargetRow;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScenarioTargetField extends ScenarioTargetRow
{
	final ComponentLevelLister lister;

	ScenarioTargetField(ComponentLevelLister lister, Table titleTable, Skin uiSkin)
	{
		this.lister = lister;
		super(titleTable, uiSkin);
	}

	@Override
	public final DefinitionScenario getTarget()
	{
		return ProjectManager.getCurrentProject().mScenarios.find(lister.scenarioUUID);
	}

	@Override
	public final void setTarget(DefinitionScenario target)
	{
		super.setTarget(target);
		lister.scenarioUUID = target.getUUID();
	}
}
