package gamelogic.ouch;

import app.actors.actions.TemporalAction;

/**
 * Waits 0.2 s, then starts the tutorial loop and marks it playing.
 */
final class TutorialAnimationAction extends TemporalAction {
    final BeeScene game;

    TutorialAnimationAction(BeeScene scene) {
        super(0.2F);
        this.game = scene;
    }

    @Override
    protected final void end() {
        super.end();
        // Set before the animation starts so the flag is already true on the first frame.
        this.game.tutorialVisible = true;
        this.game.tutorialSpine.animationState.setAnimation(0, "tutorial", true);
        // A listener is added on every end(), which clears the flag when the track entry ends.
        this.game.tutorialSpine.animationState.addListener(new TutorialAnimationListener(this));
    }

    @Override
    protected final void update(float paramFloat) {
    }
}
