/*
 * Scenario picker row bound to the owner's scenarioUUID: the current target is looked up by that
 * UUID among the current project's scenarios, and each new choice stores its UUID back on the
 * owner.
 */
package app.actors.actions;

import app.core.ProjectManager;
import app.editor.ScenarioTargetRow;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScenarioSelectorEditor extends ScenarioTargetRow {
    final ActionScenarioSwitch owner;

    ScenarioSelectorEditor(ActionScenarioSwitch actionScenarioSwitch, Table rightTABLE, Skin uiSKIN) {
        owner = actionScenarioSwitch;
        super(rightTABLE, uiSKIN);
    }

    @Override
    public DefinitionScenario getTarget() {
       return ProjectManager.getCurrentProject().mScenarios.find(owner.scenarioUUID);
    }


    @Override
    public void setTarget(DefinitionScenario target) {
        super.setTarget(target);
        owner.scenarioUUID = target.getUUID();
    }
}
