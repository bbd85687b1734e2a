/*
 * One-shot action that fires its stored PooledActorState on its actor.
 */
package app.actors.actions;

import app.actors.PooledActorState;

/** Sends an event to the actor. */
public class ClippedFireEventAction extends Action2
{
	private PooledActorState event;

	public ClippedFireEventAction()
	{
	}

	public ClippedFireEventAction(PooledActorState event)
	{
		this.event = event;
	}

	public boolean act(float delta)
	{
		// Without an event it returns false and keeps waiting; with no actor it completes without
		// firing.
		if(this.event==null)return false;
		if (getActor() != null) getActor().fire(event);
		return true;
	}
}
