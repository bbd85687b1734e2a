/*
 * A hole whose position is the Vector2 itself. Activating it sets the point, a clamped scale and a
 * random rotation; it is drawn relative to the scene's particle area only while not removed.
 */
package gamelogic.ouch;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class HoleInTheWall extends Vector2 {
	public float lifetime = 0;
	/**
	 * Starts removed, so a new hole draws nothing until activate is called.
	 */
	public boolean removed = true;
	public float impulse;
	float scale = 1f;
	private int rot;

	public final void render(Batch batch, BeeScene scene) {
		if (!removed) {
			TextureAtlas.AtlasRegion holeRegion = scene.holeRegion;
			// A 30-pixel region with its origin at the centre (15, 15), drawn 243 below the
			// particle area.
			batch.draw(holeRegion, scene.particleAreaActor.getX() + x,
					y + scene.particleAreaActor.getY() - 243f, 15f, 15f, 30f,
					30f, scale, scale, rot);
		}
	}

	public final void activate(Vector2 circle, float impulse) {
		removed = false;
		set(circle);
		// lifetime accumulates: each activation adds 45 instead of resetting it.
		lifetime += 45f;
		this.impulse = impulse;
		scale = impulse;
		// Scale is the impulse clamped to 0.7–1.2. For example, impulse 2 draws at 1.2 and 0.3
		// draws at 0.7.
		scale = MathUtils.clamp(impulse, .7f, 1.2f);
		rot = MathUtils.random(0, 360);
	}

}
