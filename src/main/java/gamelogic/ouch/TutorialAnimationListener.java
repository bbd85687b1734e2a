/*
 * Reaches the scene through the action that created it. Only end has an effect, so loop
 * completions leave tutorialVisible unchanged.
 */
package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Clears tutorialVisible once the tutorial track entry ends; the loop never ends by itself.
 */
final class TutorialAnimationListener extends AnimationState.AnimationStateAdapter {
	final TutorialAnimationAction tutorialAction;

	TutorialAnimationListener(TutorialAnimationAction action) {
		this.tutorialAction = action;
	}

	@Override
	public final void start(AnimationState.TrackEntry entry) {
	}

	@Override
	public final void complete(AnimationState.TrackEntry entry) {
	}

	@Override
	public final void end(AnimationState.TrackEntry entry) {
		// The entry ends when it is replaced or its track is cleared, and that hides the tutorial.
		this.tutorialAction.game.tutorialVisible = false;
	}

	@Override
	public final void event(AnimationState.TrackEntry entry, Event paramEvent) {
	}
}
