/*
 * Wrapper action that waits until accumulated delta reaches duration seconds, then hands each
 * frame to the wrapped action. It finishes when that action finishes, or at once when none is set.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedDelayAction extends DelegatingAction
{
	private float time, duration;

	public ClippedDelayAction()
	{
	}

	public ClippedDelayAction(float duration)
	{
		this.duration = duration;
	}

	protected boolean delegate(float delta)
	{
		if (time < duration)
		{
			time += delta;
			if (time < duration)
			{
				return false;
			}
			// Forwards only the part of this frame past the deadline: with duration 1, time 0.95
			// and delta 0.1, time becomes 1.05 and the wrapped action gets 0.05.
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
		// Skips the remaining wait; the next frame passes its full delta through.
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
		new ClippedDelayDurationProperty(
				this, table, skin,"Delay duration");
	}	
}
