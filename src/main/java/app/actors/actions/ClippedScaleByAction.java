/*
 * Relative action that grows the actor's X and Y scale by amountX and amountY in total over its
 * duration, adding each frame's share of the change.
 */
package app.actors.actions;

public class ClippedScaleByAction extends RelativeAction {
	private float amountX, amountY;

	public float getAmountX () {
		return amountX;
	}

	public float getAmountY () {
		return amountY;
	}

	public void setAmount (float scale) {
		amountX = amountY = scale;
	}

	public void setAmount (float x, float y) {
		amountX = x;
		amountY = y;
	}

	public void setAmountX (float x) {
		amountX = x;
	}

	public void setAmountY (float y) {
		amountY = y;
	}

	@Override
	protected void updateRelative (float percentDelta) {
		actor.scaleBy(amountX * percentDelta, amountY * percentDelta);
	}
}
