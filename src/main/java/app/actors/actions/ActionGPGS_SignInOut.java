/*
 * Timed action that, when it ends, flips the game-services login state: it signs out if already
 * signed in, otherwise it signs in.
 */
package app.actors.actions;

import app.core.ClippedApp;

public class ActionGPGS_SignInOut extends TemporalAction
{
	@Override protected void update		( float alpha )	{					}

	@Override
	protected void end ()
	{
		super.end();
		// Nothing happens unless the services report availability.
		if(ClippedApp.instance.getPlatform().getGameServices().isAvailable(true))
		{
			if(ClippedApp.instance.getPlatform().getGameServices().isSignedIn())
			{
				ClippedApp.instance.getPlatform().getGameServices().signOut();
			}
			else
			{
				ClippedApp.instance.getPlatform().getGameServices().signIn();
			}			
		}
	}
}
