/*
 * Follows the finger spine's track. When "wysuniety1" starts, it activates the finger and clears
 * extendFinished; when that entry ends, it deactivates the finger and sets extendFinished. Other
 * animations and callbacks do nothing, and so does everything while fingerSpine is null.
 */
package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

final class ExtendAnimationListener extends AnimationState.AnimationStateAdapter {
	final BeeScene game;

	ExtendAnimationListener(BeeScene scene) {
		this.game = scene;
	}

	@Override
	public final void start(AnimationState.TrackEntry entry) {
		if (this.game.fingerSpine != null) {
			AnimationState.TrackEntry localTrackEntry = entry;
			// The name match ignores case.
			if (localTrackEntry.getAnimation().getName().equalsIgnoreCase("wysuniety1")) {
				this.game.fingerSpine.active = true;
				this.game.extendFinished = false;
			}
		}
	}

	@Override
	public final void complete(AnimationState.TrackEntry entry) {
	}

	@Override
	public final void end(AnimationState.TrackEntry entry) {
		if (this.game.fingerSpine != null) {
			AnimationState.TrackEntry localTrackEntry = entry;
			if (localTrackEntry.getAnimation().getName().equalsIgnoreCase("wysuniety1")) {
				this.game.fingerSpine.active = false;
				this.game.extendFinished = true;
			}
		}
	}

	@Override
	public final void event(AnimationState.TrackEntry entry, Event paramEvent) {
	}
}
