/*
 * Pools PointList objects and records each one handed out in the public pools array, because
 * obtain is routed through obtainPool.
 */
package axl.pools;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class PointListPool extends Pool<com.geometry.shapes.PointList>
{
	public Array<com.geometry.shapes.PointList> pools;

	public PointListPool ()
	{
		super();
		pools = new Array<com.geometry.shapes.PointList>();
	}
	
	public final com.geometry.shapes.PointList obtainPool ()
	{
		// super.obtain, not this.obtain, which would loop back here; it reuses a freed list or
		// calls newObject.
		final com.geometry.shapes.PointList pool = super.obtain();
		pools.add(pool);
		return pool;
	}

	@Override
	protected final com.geometry.shapes.PointList newObject ()
	{
		return new com.geometry.shapes.PointList();
	}

	@Override
	public final com.geometry.shapes.PointList obtain ()
	{
		return obtainPool();
	}
}
