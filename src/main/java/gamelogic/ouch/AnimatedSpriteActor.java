/*
 * Draws the scene's looping star animation over the move-and-scale actor. The current frame is
 * placed relative to the background actor and scaled by this actor's scale. In the glow pass the
 * position is multiplied by shadowScale and the frame is tinted translucent black, which draws a
 * shadow copy; otherwise the frame is drawn untinted.
 */
package gamelogic.ouch;

import app.render.RenderContext;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

final class AnimatedSpriteActor extends MoveScaleActor {
	private transient TextureRegion currentFrame;
	
	final BeeScene game2;
	
	AnimatedSpriteActor(BeeScene gameOuch) {
		super(gameOuch);
		this.game2 = gameOuch;
	}

	@Override
	public final void drawCustom(RenderContext paramRenderContext, float paramFloat, ShapeRenderer paramShapeRenderer,
			SpriteBatch paramSpriteBatch, PolygonSpriteBatch paramPolygonSpriteBatch) {
		super.drawCustom(paramRenderContext, paramFloat, paramShapeRenderer, paramSpriteBatch, paramPolygonSpriteBatch);
		if (game2.starAnimation != null) {
			// The loop frame is picked by animationTime, which the parent class advances only
			// while the actor is visible.
			this.currentFrame = this.game2.starAnimation.getKeyFrame(this.animationTime, true);
			if (this.currentFrame != null) {
				float f1 = getScaleX();
				float f2 = getScaleY();
				float f3 = getX();
				float f4 = this.game2.backgroundActor.getX() + f3;
				// Only the y coordinate also subtracts the background's main-component transform
				// y.
				float f5 = getY() + this.game2.backgroundActor.getY()
						- this.game2.backgroundActor.saveData.mComponentMain.transform.y;
				if (this.game2.glowPass) {
					f4 *= this.game2.shadowScale;
					f5 *= this.game2.shadowScale;
					paramSpriteBatch.setColor(0.0F, 0.0F, 0.0F, 0.2F);
				} else {
					paramSpriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
				}
				// Shifting by half the scaled region size centres the frame on (f4, f5); for
				// example, a 40-pixel-wide frame at scale 0.5 starts 10 pixels to the left.
				paramSpriteBatch.draw(this.currentFrame, f4 - this.currentFrame.getRegionWidth() * f1 / 2.0F,
						f5 - this.currentFrame.getRegionHeight() * f2 / 2.0F, 0.0F, 0.0F,
						this.currentFrame.getRegionWidth(), this.currentFrame.getRegionHeight(), f1, f2, 0.0F);
			}
		}
	}
}
