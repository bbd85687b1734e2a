/*
 * Waits 0.2 s, then shows the start graphic and loops the start spine's "animation", adding a
 * listener that hides the graphic again.
 */
package gamelogic.ouch;

import app.actors.actions.TemporalAction;

final class IntroAnimationAction extends TemporalAction {
	final BeeScene game;

	IntroAnimationAction(BeeScene scene) {
		super(0.2F);
		this.game = scene;
	}

	@Override
	protected final void end() {
		super.end();
		this.game.startVisible = true;
		this.game.startSpine.animationState.setAnimation(0, "animation", true)
				.setListener(new IntroAnimationListener(this));
	}

	@Override
	protected final void update(float paramFloat) {
	}
}
