/*
 * Timed action that moves its actor in a straight line to endX, endY, starting from where the
 * actor stands when the run begins and interpolating by the completion fraction.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedMoveToAction extends TemporalAction
{
	float endX, endY;
	private float startX, startY;

	public ClippedMoveToAction()
	{
	}

	public ClippedMoveToAction(float duration)
	{
		super(duration);
	}
	
	public ClippedMoveToAction(float duration, float x, float y)
	{
		super(duration);
		setPosition(x, y);
	}
	
	@Override
	protected void begin()
	{
		// The start is captured at begin, not at construction, so the move starts from wherever
		// the actor is at that moment.
		startX = actor.getX();
		startY = actor.getY();
	}	

	protected void update(float percent)
	{
		// Linear interpolation: start 10, end 50 and percent 0.5 set 30.
		actor.setPosition2(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}

	/**
	 * Returns the target, not the actor's current position.
	 */
	public float getX()
	{
		return endX;
	}
	
	public float getY()
	{
		return endY;
	}

	public void setPosition(float x, float y)
	{
		endX = x;
		endY = y;
	}

	public void setX(float x)
	{
		endX = x;
	}
	
	public void setY(float y)
	{
		endY = y;
	}
	
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		new MoveToXProperty(this, table, skin, "targetX");
		new MoveToYProperty(this, table, skin, "targetY");
	}	
	
	
}
