/*
 * Chooses the scenario the lister opens. Only the scenario's UUID is kept on the component, and
 * the getter resolves it against the current project's scenarios on each call.
 */
package game.components;

import app.core.ProjectManager;
import app.editor.ScenarioTargetRow;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Picks the target scenario, stored by UUID.
 */
final class ScenarioEditor extends ScenarioTargetRow {

    final ComponentWorldListerText component;

    ScenarioEditor(ComponentWorldListerText component, Table target, Skin skin) {
        // Set before super(...) so getTarget() works if the superclass constructor calls it.
        this.component = component;
        super(target, skin);
    }

    @Override
    public final DefinitionScenario getTarget() {
        // The lookup runs on each call, so it reflects the project's current scenario list.
        return ProjectManager.getCurrentProject().mScenarios.find(this.component.scenarioUUID);
    }

    @Override
    public final void setTarget(DefinitionScenario scenario) {
        super.setTarget(scenario);
        // scenario must be non-null here, since getUUID() is called on it.
        this.component.scenarioUUID = scenario.getUUID();
    }
}
