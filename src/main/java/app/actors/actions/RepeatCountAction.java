package app.actors.actions;

/** Repeats an action a number of times or forever. */
public final class RepeatCountAction extends DelegatingAction {
	private int repeatCount;
	private transient int completedCount;
	private transient boolean done;

	/** Sets the action to repeat forever. */
	public final void repeatForever () {
		// -1 never equals completedCount, because the count only rises for positive values.
		repeatCount = -1;
	}

	protected final boolean delegate (float delta) {
		// With repeatCount 0 this returns at once, and the wrapped action never runs.
		if (completedCount == repeatCount) return true;
		if (action.act(delta)) {
			if (done) return true;
			if (repeatCount > 0) completedCount++;
			if (completedCount == repeatCount) return true;
			// Each finished pass restarts the wrapped action. With repeatCount 3 it runs three
			// times.
			if (action != null) action.restart();
		}
		return false;
	}

	public final void restart () {
		super.restart();
		completedCount = 0;
		done = false;
	}
}
