package app.desktop;

import platform.host.bridge.Session;
import platform.host.bridge.User;

/**
 * Stand-in for the sign-in service's session: the local user, always signed in, who owns every
 * workspace file ("*").
 */
final class LocalSession implements Session, User
{
	@Override
	public int getUserId()
	{
		return 0;
	}

	@Override
	public User getUser()
	{
		return this;
	}

	@Override
	public String getName()
	{
		return System.getProperty("user.name");
	}

	@Override
	public String getId()
	{
		return "*";
	}
}
