/*
 * An abstract event listener that defines FocusEvent, the pooled event describing a focus change.
 * The event holds the kind of focus (keyboard or scroll), whether focus was gained, and the target
 * actor. Reset clears only the target; focused and type keep their last values.
 */
package app.actors;

public abstract class FocusListener implements EventListener {

	/**
	 * Fired when an actor gains or loses scroll or keyboard focus.
	 */
	public static class FocusEvent extends PooledActorState {

		private boolean focused;
		private Type type;
		private EditorActor target;

		public FocusEvent(){
			super();
		}

		public final void setType(Type type) {
			this.type = type;
		}

		public final void setFocused(boolean focused) {
			this.focused = focused;
		}

		public final void setTarget(EditorActor target) {
			this.target = target;
		}

		@Override
		public void reset() {
			super.reset();
			target = null;
		}

		public enum Type {
			keyboard, scroll
		}

	}
}
