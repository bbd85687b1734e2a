package app.actors.actions;

/** Removes the actor the action is attached to, or its physics body if it has one. */
public class ClippedRemoveActorOwner extends Action2
{
	private boolean removed;

	public boolean act (float delta)
	{
		// The guard makes the removal happen once per run, even when act is called again.
		if (!removed)
		{
			removed = true;
			
			if (getActor() != null)
			{
				// physics entities are removed through the simulator
				if(getActor().getBody() != null)
				{
					getActor().getStage().physicsSimulator.queueBodyRemoval(getActor().getBody());
				}
				else
				{
					getActor().remove();
				}
			}
		}
		return true;
	}

	public void reset()
	{
		super.reset();
		removed = false;
	}

	public void restart()
	{
		// Clearing the guard lets a restarted run remove again.
		removed = false;
	}
}
