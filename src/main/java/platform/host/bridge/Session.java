package platform.host.bridge;

/**
 * A signed-in session; a user id below zero means nobody is signed in.
 */
public interface Session
{
	int getUserId();

	User getUser();
}
