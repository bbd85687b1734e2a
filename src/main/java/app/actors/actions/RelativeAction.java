package app.actors.actions;

/** An action that transitions from a relative 0 to 1.
 * @see TemporalAction */
public abstract class RelativeAction extends TemporalAction {
	private transient float lastPercent;

	protected void begin () {
		lastPercent = 0;
	}

	protected void update (float percent) {
		// Passes only the change since the last call. For example, 0.25 then 0.6 gives 0.25 and
		// 0.35.
		updateRelative(percent - lastPercent);
		lastPercent = percent;
	}

	/** @param percentDelta The change in percent between the last invocation and the current invocation. */
	protected abstract void updateRelative (float percentDelta);
}
