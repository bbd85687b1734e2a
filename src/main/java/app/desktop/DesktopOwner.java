/*
 * Builds one Services object in the constructor and fills it with the desktop pieces: the local
 * session as the user, a file provider that returns each file unchanged, and empty game-service,
 * analytics and ad implementations. The owner is also its own scenario listener, forwarding
 * scenario loads and restarts to the tracker. dispose releases the game services, tracker and ads
 * adapter.
 */
package app.desktop;

import app.editor.io.DefinitionScenario;
import core.platform.services.Services;
import platform.host.bridge.Owner;
import platform.host.bridge.ScenarioListener;
import platform.host.bridge.Session;

/**
 * The desktop host: a local session, the desktop services, and scenario loads and restarts
 * reported to the analytics service.
 */
public class DesktopOwner implements Owner, ScenarioListener
{
	final LocalSession session = new LocalSession();
	final Services platform = new Services();

	public DesktopOwner()
	{
		// The session object is also the user, since LocalSession implements both Session and
		// User.
		platform.setUser(session);
		platform.setFileProvider(new LocalFileProvider());
		platform.setGameServices(new DesktopGameServices());
		platform.setTracker(new DesktopAnalytics());
		platform.setAdsAdapter(new DesktopAds());
	}

	@Override
	public Session getSession()
	{
		return session;
	}

	@Override
	public Services getPlatform()
	{
		return platform;
	}

	@Override
	public ScenarioListener getScenarioListener()
	{
		return this;
	}

	@Override
	public void onScenarioLoaded(DefinitionScenario scenario)
	{
		// The tracker is fetched from the services on every event rather than kept in a field.
		platform.getTracker().trackScenarioLoad(scenario);
	}

	@Override
	public void onScenarioRestarted(DefinitionScenario scenario)
	{
		platform.getTracker().trackScenarioRestart(scenario);
	}

	@Override
	public void dispose()
	{
		platform.getGameServices().dispose();
		platform.getTracker().dispose();
		platform.getAdsAdapter().dispose();
	}
}
