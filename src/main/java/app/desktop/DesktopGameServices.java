package app.desktop;

import core.platform.services.GameServices;

/**
 * Stand-in for the game services (sign-in, leaderboards) on the desktop: never available, never
 * signed in.
 */
final class DesktopGameServices implements GameServices
{
	@Override
	public boolean isAvailable(boolean showDialogs)
	{
		return false;
	}

	@Override
	public boolean isSignedIn()
	{
		return false;
	}

	@Override
	public void signIn()
	{
	}

	@Override
	public void signOut()
	{
	}

	@Override
	public void showLeaderboard(String leaderboard)
	{
	}

	@Override
	public void dispose()
	{
	}
}
