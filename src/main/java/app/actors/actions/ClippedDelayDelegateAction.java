/*
 * Delay wrapper with the same logic as ClippedDelayAction: delta accumulates in time until it
 * reaches duration, and after that frames go to the wrapped action.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedDelayDelegateAction extends DelegatingAction
{
	private float time, duration;

	public ClippedDelayDelegateAction()
	{
	}

	public ClippedDelayDelegateAction(float duration)
	{
		this.duration = duration;
	}

	protected boolean delegate(float delta)
	{
		// A duration of zero or less skips the wait, so the first frame already reaches the
		// wrapped action.
		if (time < duration)
		{
			time += delta;
			if (time < duration)
			{
				return false;
			}
			// Leftover time past the deadline becomes this frame's delta: with duration 2, time
			// 1.9 and delta 0.3, the wrapped action gets 0.2.
			delta = time - duration;
		}
		if (action == null)
		{
			return true;
		}
		
		return action.act(delta);
	}

	public void finish()
	{
		time = duration;
	}

	public float getDuration()
	{
		return duration;
	}

	public float getTime()
	{
		return time;
	}

	public void restart()
	{
		super.restart();
		// Reset after super.restart so the wait starts again from zero.
		time = 0;
	}

	public void setDuration(float duration)
	{
		this.duration = duration;
	}

	public void setTime(float time)
	{
		this.time = time;
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col )
	{		
		super.createUI(table, skin, acting, col);
		new ClippedDelayDelegateDurationProperty(this, table, skin,"Duration");
	}	
}
