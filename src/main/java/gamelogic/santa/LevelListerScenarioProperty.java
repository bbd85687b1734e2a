/*
 * Editor row that links a three-star level lister to a scenario, storing only the scenario's UUID
 * on the component.
 */
package gamelogic.santa;

import app.core.ProjectManager;
import app.editor.ScenarioTargetRow;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LevelListerScenarioProperty extends ScenarioTargetRow {
    final SANTAComponentLevelLister3Stars levelLister;

    LevelListerScenarioProperty(SANTAComponentLevelLister3Stars levelLister, Table xparent, Skin skin) {
        this.levelLister = levelLister;
        super(xparent, skin);

    }

    @Override
    public DefinitionScenario getTarget() {
        // Looks the stored UUID up in the current project's scenarios on every call instead of
        // caching the scenario object.
        return ProjectManager.getCurrentProject().mScenarios.find(levelLister.scenarioUUID);
    }

    @Override
    public void setTarget(DefinitionScenario target) {
        super.setTarget(target);
        // Only the UUID is kept, so the link holds across project reloads as long as the scenario
        // keeps that UUID.
        levelLister.scenarioUUID = target.getUUID();

    }
}
