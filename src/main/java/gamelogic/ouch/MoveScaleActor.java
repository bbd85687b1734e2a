package gamelogic.ouch;

import app.actors.ActorType;
import app.actors.EditorActor;
import app.actors.actions.ClippedMoveToAction;
import app.actors.actions.ClippedScaleToAction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

/**
 * Virtual actor that flies and scales via reusable move and scale actions, staying visible for
 * a limited time.
 */
class MoveScaleActor extends EditorActor {
	private float duration = 1.0F;
	private float elapsed = 0.0F;

	ClippedMoveToAction moveAction = new ClippedMoveToAction();

	ClippedScaleToAction scaleAction = new ClippedScaleToAction();
	
	protected float animationTime;
	
	@Override
	public final void updateActions(float paramFloat) {
		super.updateActions(paramFloat);
		// Time is only counted while visible; past duration the actor turns invisible, which
		// also zeroes elapsed.
		if (this.isVisible()) {
			this.animationTime += Gdx.graphics.getDeltaTime();
			this.elapsed = (paramFloat + this.elapsed);
			if (this.elapsed > this.duration)
				this.setVisible(false);
		}
	}

	final BeeScene game;

	public MoveScaleActor(BeeScene c) {
		this.game = c;
		this.actorType = ActorType.VIRTUAL;
	}

	/**
	 * Jumps to the first point, then over 125 s moves to the second and shrinks to 0; the
	 * visible window is also 125.
	 */
	public final void animateTo(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
		this.setPosition2(paramFloat1, paramFloat2);
		this.duration = 125.0F;
		this.setVisible(true);
		this.setUniformScale(1.0F);
		this.clearActions();
		this.moveAction.setPosition(paramFloat3, paramFloat4);
		this.moveAction.setDuration(125.0F);
		this.moveAction.setInterpolation(Interpolation.sineOut);
		// Both reused actions are restarted before being added, so they run from the beginning,
		// not from where they stopped.
		this.moveAction.restart();
		this.scaleAction.restart();
		this.addAction(this.moveAction);
		this.scaleAction.setScale(0.0F);
		this.scaleAction.setDuration(this.moveAction.getDuration());
		this.addAction(this.scaleAction);
	}

	/**
	 * Moves to the fixed point 35,343 while shrinking to half scale.
	 */
	public final void animateIn(Vector2 paramVector2, int paramInt) {
		this.duration = 1.0F;
		this.setPosition2(paramVector2.x, paramVector2.y);
		this.setVisible(true);
		this.setUniformScale(1.0F);
		this.clearActions();
		this.moveAction.setPosition(35.0F, 343.0F);
		// Later items take longer. Example: paramInt 10 gives 10/20 + 1 = 1.5 s.
		this.moveAction.setDuration(paramInt / 20.0F + 1.0F);
		this.moveAction.setInterpolation(Interpolation.sineOut);
		this.moveAction.restart();
		this.scaleAction.restart();
		this.addAction(this.moveAction);
		this.scaleAction.setScale(0.5F);
		this.scaleAction.setDuration(this.moveAction.getDuration());
		this.addAction(this.scaleAction);
	}

	/**
	 * Every change of visibility restarts the elapsed counter.
	 */
	@Override
	public final void setVisible(boolean paramBoolean) {
		super.setVisible(paramBoolean);
		this.elapsed = 0.0F;
	}
}
