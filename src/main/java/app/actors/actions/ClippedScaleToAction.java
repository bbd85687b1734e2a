/*
 * Tweens the actor's X and Y scale from the values read at the first act call to the stored
 * targets, and adds two editor sliders that set those targets.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedScaleToAction extends TemporalAction {
	private float startX, startY;
	private float endX, endY;

	@Override
	public void createUI(Table rightTABLE, Skin uiSKIN, EditorActor uiTargetACTOR, ColorAttachment uiOwnerCHECK)
	{
		super.createUI(rightTABLE, uiSKIN, uiTargetACTOR, uiOwnerCHECK);

		new ScaleXEditor(this, rightTABLE, uiSKIN, "Scale X");
		new ScaleYEditor(this, rightTABLE, uiSKIN, "Scale Y");
	}

	@Override
	protected void begin () {
		// Read here rather than at construction, so the tween starts from the scale the actor has
		// when it first runs.
		startX = actor.getScaleX();
		startY = actor.getScaleY();
	}

	public float getX () {
		return endX;
	}

	public float getY () {
		return endY;
	}

	public void setScale (float x, float y) {
		endX = x;
		endY = y;
	}

	public void setScale (float scale) {
		endX = endY = scale;
	}

	public void setX (float x) {
		endX = x;
	}

	public void setY (float y) {
		endY = y;
	}

	@Override
	protected void update (float percent) {
		// Linear blend per axis: start 1, end 2 at percent 0.25 gives 1.25.
		actor.setScale2(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}
}
