/*
 * Timed action that toggles the global sound mute once, at the start of its run; update does
 * nothing.
 */
package app.actors.actions;

import axl.managers.SoundManager;

public class ActionMuteSwitch extends TemporalAction
{
	@Override
	protected void update( float alpha )
	{	}	

	@Override
	protected void begin()
	{
		super.begin();
		SoundManager.toggleMute();
	}
	
	@Override 
	public void finish()
	{
		super.finish();
	}
}
