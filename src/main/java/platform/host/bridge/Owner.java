package platform.host.bridge;

import core.platform.services.Services;

/**
 * The host program that starts the application: it hands in the session, the platform services
 * and the listener told of every scenario load and restart.
 */
public interface Owner
{
	Session getSession();

	Services getPlatform();

	ScenarioListener getScenarioListener();

	void dispose();
}
