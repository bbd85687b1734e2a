package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Clears tutorialPlaying once the tutorial track entry ends; the loop never ends by itself.
 */
final class TutorialAnimationListener implements AnimationState.AnimationStateListener {
	final TutorialAnimationAction tutorialAction;

	TutorialAnimationListener(TutorialAnimationAction action) {
		this.tutorialAction = action;
	}

	@Override
	public final void start(int paramInt) {
	}

	@Override
	public final void complete(int paramInt1, int paramInt2) {
	}

	@Override
	public final void end(int paramInt) {
		// Goes through the action to reach the scene, since only the action is held.
		this.tutorialAction.game.tutorialPlaying = false;
	}

	@Override
	public final void event(int paramInt, Event paramEvent) {
	}
}
