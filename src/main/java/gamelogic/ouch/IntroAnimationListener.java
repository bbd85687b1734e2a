package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Ends intro mode by loop count, not by the entry ending.
 */
final class IntroAnimationListener extends AnimationState.AnimationStateAdapter {
	final IntroAnimationAction introAction;

	IntroAnimationListener(IntroAnimationAction action) {
		this.introAction = action;
	}

	@Override
	public final void start(AnimationState.TrackEntry entry) {
	}

	@Override
	public final void complete(AnimationState.TrackEntry entry) {
		// The track time over one loop's length counts completed loops; the flag clears from the
		// third completion on and stays cleared.
		if ((int) (entry.getTrackTime() / (entry.getAnimationEnd() - entry.getAnimationStart())) >= 3)
			this.introAction.game.startVisible = false;
	}

	@Override
	public final void end(AnimationState.TrackEntry entry) {
	}

	@Override
	public final void event(AnimationState.TrackEntry entry, Event paramEvent) {
	}
}
