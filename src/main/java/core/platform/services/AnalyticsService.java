package core.platform.services;

import app.editor.io.DefinitionScenario;

/**
 * The host's analytics: game results, scenario loads and restarts, button hits.
 */
public interface AnalyticsService
{
	void trackGameOver(int scoreTotal, int stars, float seconds);

	void trackScenarioRestart(DefinitionScenario scenario);

	void trackButtonHit(DefinitionScenario scenario, String toState);

	void trackScenarioLoad(DefinitionScenario scenario);

	void dispose();
}
