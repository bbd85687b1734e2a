package app.actors.actions;

/** Shows or hides its actor, then is done. */
public class ClippedVisibleAction extends Action2 {
	boolean visible;

	@Override
	public boolean act(float delta) {
		actor.setVisible(visible);
		return true;
	}
}
