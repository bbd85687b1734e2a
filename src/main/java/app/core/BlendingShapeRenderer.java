/*
 * Each begin/end pass draws with source-alpha over one-minus-source-alpha blending, and GL
 * blending is switched off again once the pass ends.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

// Enables alpha blending while shapes are drawn and disables it afterwards
final class BlendingShapeRenderer extends ShapeRenderer
{
	BlendingShapeRenderer(GameApp app) {
	}

	@Override
	public final void begin (ShapeType type) 
	{
					// Blend state is set before super.begin so that every shape queued in this
					// pass is drawn blended.
					Gdx.gl.glEnable(GL20.GL_BLEND);
					Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
					
					super.begin(type);
	}
				
	@Override
	public final void end ()
	{
		super.end();
		// Blending is disabled only after super.end, because end flushes the queued shapes, which
		// still need blending.
		Gdx.gl.glDisable(GL20.GL_BLEND);					
	}
	
	
}
