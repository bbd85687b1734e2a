/*
 * Pools Path objects and keeps every path currently handed out in the public paths array. Both
 * obtain and free are routed through obtainPath and releasePath, so callers using either entry
 * point keep that array in step with the pool.
 */
package axl.pools;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class PathPool extends Pool<Path>
{
	public Array<Path> paths;

	public PathPool ()
	{
		paths = new Array<Path>();
	}

	public final Path obtainPath ()
	{
		// super.obtain is used here because this.obtain would loop back into obtainPath; the base
		// call reuses a freed path or calls newObject.
		final Path point = super.obtain();
		paths.add(point);
		return point;
	}

	public final void releasePath (final Path dead)
	{
		// Removal is by identity, so a path that is not tracked is simply skipped and is still
		// returned to the pool.
		paths.removeValue(dead, true);
		super.free(dead);
	}

	@Override
	public final void free (final Path reusableObject)
	{
		releasePath(reusableObject);
	}
	
	@Override
	public final void freeAll (final Array<Path> paths)
	{
		this.paths.removeAll(paths, true);
		super.freeAll(paths);
	}

	@Override
	protected final Path newObject ()
	{
		return new Path();
	}

	@Override
	public final Path obtain ()
	{
		return obtainPath();
	}
}
