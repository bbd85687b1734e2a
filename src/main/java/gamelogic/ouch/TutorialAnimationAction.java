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
        // The listener is bound to this track entry only, and clears the flag when that entry ends.
        this.game.tutorialSpine.animationState.setAnimation(0, "tutorial", true)
                .setListener(new TutorialAnimationListener(this));
        // Set after the entry is replaced so the flag is already true on the first frame.
        this.game.tutorialVisible = true;
    }

    @Override
    protected final void update(float paramFloat) {
    }
}
