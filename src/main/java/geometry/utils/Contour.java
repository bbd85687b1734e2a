package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * A Contour is a sequence of points that will be either inserted into a
 * mesh or used as an outline for anything that needs an outline
 */
public final class Contour {
	public final Array<Vector2> points;
	/**
	 * Starts false; rebuildMesh skips a contour until it is closed and has three points.
	 */
	public boolean closed;

	public Contour() { 
		points = new Array<Vector2>();
	}
}
