package app.actors.actions;

/** Runs once, on its first act, and is done at once. */
public abstract class RunAction extends Action2 {
	private transient boolean ran;

	@Override
	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			run();
		}
		return true;
	}

	public abstract void run();

	@Override
	public void restart() {
		ran = false;
	}
}
