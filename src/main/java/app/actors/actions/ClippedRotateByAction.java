/*
 * Relative action that rotates its actor by a fixed total amount spread over the action's
 * duration, with an editor slider bound to that amount.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedRotateByAction extends RelativeAction {
	float amount;

	@Override
	public void createUI(Table rightTABLE, Skin uiSKIN, EditorActor uiTargetACTOR, ColorAttachment uiOwnerCHECK)
	{
		super.createUI(rightTABLE, uiSKIN, uiTargetACTOR, uiOwnerCHECK);

		new RotationAmountEditor(this, rightTABLE, uiSKIN, "amount ");
	}

	public float getAmount () {
		return amount;
	}

	public void setAmount (float amount) {
		this.amount = amount;
	}

	@Override
	protected void updateRelative (float percentDelta) {
		// Only this step's share is added: amount 90 with deltas 0.25 then 0.75 adds 22.5 then
		// 67.5.
		actor.rotateBy(amount * percentDelta);
	}
}
