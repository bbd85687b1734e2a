package gamelogic.ouch;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Tracks whether the extend animation is running, keyed on one animation name.
 */
final class ExtendAnimationListener implements AnimationState.AnimationStateListener {
	final BeeScene game;

	ExtendAnimationListener(BeeScene scene) {
		this.game = scene;
	}

	@Override
	public final void start(int paramInt) {
		if (this.game.extendAnimation != null) {
			AnimationState.TrackEntry localTrackEntry = this.game.extendAnimation.animationState.getCurrent(paramInt);
			// Name compared case-insensitively; other animations on the track leave the flags
			// alone.
			if (localTrackEntry.getAnimation().getName().equalsIgnoreCase("wysuniety1")) {
				// Start and end set the two flags to opposite values, so extendFinished is true
				// only after this animation has ended.
				this.game.extendAnimation.active = true;
				this.game.extendFinished = false;
			}
		}
	}

	@Override
	public final void complete(int paramInt1, int paramInt2) {
	}

	@Override
	public final void end(int paramInt) {
		if (this.game.extendAnimation != null) {
			AnimationState.TrackEntry localTrackEntry = this.game.extendAnimation.animationState.getCurrent(paramInt);
			if (localTrackEntry.getAnimation().getName().equalsIgnoreCase("wysuniety1")) {
				this.game.extendAnimation.active = false;
				this.game.extendFinished = true;
			}
		}
	}

	@Override
	public final void event(int paramInt, Event paramEvent) {
	}
}
