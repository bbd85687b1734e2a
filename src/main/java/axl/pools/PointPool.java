/*
 * Pools Point objects and tracks the points it hands out in the public points array. free and
 * freeAll drop points from that array by identity before returning them to the pool.
 */
package axl.pools;

import com.geometry.shapes.Point;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class PointPool extends Pool<Point>
{
	public Array<Point> points;

	public PointPool ()
	{
		points = new Array<Point>();
	}

	/**
	 * Only points taken through obtainAt are tracked, because plain obtain is not overridden; the
	 * reused point gets its coordinates before it is recorded.
	 */
	public final Point obtainAt (double x, double y)
	{
		final Point point = super.obtain();
		point.set(x, y);
		points.add(point);
		return point;
	}

	public final void release (final Point point)
	{
		// A point missing from the array is skipped here and still goes back to the pool.
		points.removeValue(point, true);
		super.free(point);
	}

	@Override
	public final void free (final Point reusableObject)
	{
		release(reusableObject);
	}
	
	@Override
	public final void freeAll (final Array<Point> bodies)
	{
		this.points.removeAll(bodies, true);
		super.freeAll(bodies);
	}

	@Override
	protected final Point newObject ()
	{
		return new Point();
	}
}
