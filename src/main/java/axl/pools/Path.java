/*
 * A reusable list of points with a line width; reset puts it back to width 0.1 with no points, the
 * same state a new Path starts in.
 */
package axl.pools;

import com.geometry.shapes.Point;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;

public final class Path extends Array<Point>
implements Poolable {
	public float lineWidth;

	public Path ()
	{
		lineWidth = 0.1f;
	}

	@Override
	public final void reset ()
	{
		lineWidth = 0.1f;
		clear();
	}
}
