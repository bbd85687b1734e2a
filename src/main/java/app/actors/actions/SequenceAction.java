package app.actors.actions;

import com.badlogic.gdx.utils.Pool;

/** Executes a list of actions in order. */
public final class SequenceAction extends ParallelAction {
	private transient int index;

	public final boolean act (float delta) {
		// An empty list completes at once.
		if (index >= actions.size) return true;
		Pool pool = getPool();
		setPool(null); // Ensure this action can't be returned to the pool while executing.
		try {
			// After one action finishes, the next one starts on the following act call, not within
			// this delta.
			if (actions.get(index).act(delta)) {
				// A null actor means the sequence was removed while the child ran, so it stops.
				if (actor == null) return true; // This action was removed.
				index++;
				if (index >= actions.size) return true;
			}
			return false;
		} finally {
			setPool(pool);
		}
	}

	public final void restart () {
		super.restart();
		index = 0;
	}
}
