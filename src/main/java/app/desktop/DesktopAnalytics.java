/*
 * Implements each analytics hook as a method with an empty body, so tracking calls made by shared
 * code record nothing on the desktop.
 */
package app.desktop;

import app.editor.io.DefinitionScenario;
import core.platform.services.AnalyticsService;

/**
 * Stand-in for the analytics service on the desktop: nothing is sent.
 */
final class DesktopAnalytics implements AnalyticsService
{
	/**
	 * The score total, stars and seconds are ignored.
	 */
	@Override
	public void trackGameOver(int scoreTotal, int stars, float seconds)
	{
	}

	@Override
	public void trackScenarioRestart(DefinitionScenario scenario)
	{
	}

	@Override
	public void trackButtonHit(DefinitionScenario scenario, String toState)
	{
	}

	@Override
	public void trackScenarioLoad(DefinitionScenario scenario)
	{
	}

	@Override
	public void dispose()
	{
	}
}
