package platform.host.bridge;

import app.editor.io.DefinitionScenario;

/**
 * Told by the stage manager after every scenario load and restart.
 */
public interface ScenarioListener
{
	void onScenarioLoaded(DefinitionScenario scenario);

	void onScenarioRestarted(DefinitionScenario scenario);
}
