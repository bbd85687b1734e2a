/*
 * Starts the input action's stored action when a touch lands inside the owning actor. The touch
 * point is shifted into actor-relative coordinates and tested against the actor's bounds. On a
 * hit, the stored Action2 is restarted and added to the simulation stage. Misses and actors
 * without bounds fall back to the base listener.
 */
package game.components;

import app.actors.InputEvent;
import app.actors.EditorActor;
import app.actors.InputListener;
import app.core.ClippedApp;
import axl.stages.SimulationStage;

final class ActionTouchListener extends InputListener
{
	final ComponentInputAction action;
	final EditorActor actor;
	final SimulationStage stage;

	ActionTouchListener(ComponentInputAction action, EditorActor actor, SimulationStage stage)
	{
		this.action = action;
		this.actor = actor;
		this.stage = stage;
		super();
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		//input disabled, do nothing
		final boolean touchDownEvent;
		// While global input is disabled the touch is reported as not handled, so it is left for
		// other listeners.
		if (ClippedApp.inputDisabled)
			touchDownEvent = false;
		else
		{
			if (actor.getBounds() != null)
			{
				//re-project
				action.touch.a(x - actor.getX(), y - actor.getY());
				if (actor.getBounds().a(action.touch))
				{
					//start/use the action
					if (action.actionToLaunch != null)
					{
						//start the action
						action.actionToLaunch.restart();
						stage.addAction(action.actionToLaunch);
					}
					touchDownEvent = true;
				}
				else
					touchDownEvent = super.touchDown(event, x, y, pointer, button);
			}
			else
				touchDownEvent = super.touchDown(event, x, y, pointer, button);
		}
		return touchDownEvent;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);
	}
}
