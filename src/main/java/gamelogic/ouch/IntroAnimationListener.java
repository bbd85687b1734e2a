package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Ends intro mode by loop count, not by the entry ending.
 */
final class IntroAnimationListener implements AnimationState.AnimationStateListener {
	final IntroAnimationAction introAction;

	IntroAnimationListener(IntroAnimationAction action) {
		this.introAction = action;
	}

	@Override
	public final void start(int paramInt) {
	}

	@Override
	public final void complete(int paramInt1, int paramInt2) {
		// The second argument counts completed loops; the flag clears from the third completion on
		// and stays cleared.
		if (paramInt2 >= 3)
			this.introAction.game.introPlaying = false;
	}

	@Override
	public final void end(int paramInt) {
	}

	@Override
	public final void event(int paramInt, Event paramEvent) {
	}
}
