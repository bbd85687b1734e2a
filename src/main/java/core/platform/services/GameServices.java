package core.platform.services;

/**
 * The host's game services: sign-in and leaderboards.
 */
public interface GameServices
{
	boolean isAvailable(boolean showDialogs);

	boolean isSignedIn();

	void signIn();

	void signOut();

	void showLeaderboard(String leaderboard);

	void dispose();
}
