/*
 * Tweens the actor's rotation from its value at the first act call to the stored end rotation,
 * through setRotation2.
 */
package app.actors.actions;

public class ClippedRotateToAction extends TemporalAction {
	private float start, end;

	@Override
	protected void begin () {
		start = actor.getRotation();
	}

	public float getRotation () {
		return end;
	}

	public void setRotation (float rotation) {
		this.end = rotation;
	}

	@Override
	protected void update (float percent) {
		actor.setRotation2(start + (end - start) * percent);
	}
}
