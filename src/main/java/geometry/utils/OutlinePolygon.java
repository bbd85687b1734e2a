/*
 * Builds a Polygon2D by passing each x,y pair of a flat float array, optionally offset, to a(x,
 * y), and edits it in place by rebuilding the entries of b. roundCornersAt and filterPoints both
 * fill the shared tempPoints list, then clear b, copy that list into it and return this.
 * toFloatArray flattens the entries of b back into x,y pairs.
 */
package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.Polygon2D;
import toxi.geom.ReadonlyVec2D;
import toxi.geom.Rect;
import toxi.geom.Vec2D;

public final class OutlinePolygon extends Polygon2D {
	private Vec2D origin = new Vec2D(0f, 0f);

	/**
	 * The array must have even length; an odd length throws ArrayIndexOutOfBoundsException when
	 * the last pair's y is read.
	 */
	public OutlinePolygon(float[] polygon) {
		super();

		for (int i = 0; i < polygon.length; i += 2) {
			this.a(polygon[i], polygon[i + 1]);
		}
	}

	public OutlinePolygon(float[] polygon, float xOffset, float yOffset) {
		super();

		for (int i = 0; i < polygon.length; i += 2) {
			this.a(polygon[i] + xOffset, polygon[i + 1] + yOffset);
		}
	}

	/**
	 * This scratch list is shared by roundCornersAt and filterPoints, and each clears it first.
	 */
	List<Vec2D> tempPoints = new ArrayList<Vec2D>();
	
	public OutlinePolygon() {
		super();
	}

	public final Polygon2D roundCornersAt(final Array<Vector2> points) {
		// centroid of the polygon
		final Vec2D centroid = new Vec2D();
		// This sums (x + next x) and (y + next y) times the cross term over consecutive entries,
		// wrapping the last to the first; the sums are then scaled by 1/(6 * c()).
		final int shapeVertexCount = this.b.size();
		for (int i = 0; i < shapeVertexCount; i++) {
			final Vec2D vertex = this.b.get(i);
			final Vec2D nextVertex = this.b.get((i + 1) % shapeVertexCount);
			final float cross = (vertex.x * nextVertex.y) - (nextVertex.x * vertex.y);
			centroid.x += (vertex.x + nextVertex.x) * cross;
			centroid.y += (vertex.y + nextVertex.y) * cross;
		}
		final float originArea = 6f * this.c();
		final Vec2D scaledCentroid = centroid.c(1f / originArea);
		int count = this.b.size();
		tempPoints.clear();
		// prevI and nextI trail and lead i with wrap-around: for 4 entries, i=0 uses 3 and 1, and
		// i=3 uses 2 and 0.
		for (int i = 0, nextI = 1, prevI = count - 1; i < count; i++) {
			if (i == 0)
				this.b.get(i).a();
			final Vec2D v = this.b.get(i);
			Vector2 shader = Pools.obtain(Vector2.class);
			shader.set(v.x, v.y);

			// Matching uses Vector2.equals on the pooled copy, so only entries whose coordinates
			// equal a listed point exactly are replaced.
			if (!points.contains(shader, false)) {
				tempPoints.add(v);
			} else {
				// move the corner towards its neighbours and away from the centroid
				final Vec2D prevPt = this.b.get(prevI).a(v);
				final Vec2D nextPt = this.b.get(nextI).a(v);
				Vec2D midDir = prevPt.c(nextPt);
				final Vec2D centerDir = v.a(scaledCentroid).d(0.05f);
				midDir = midDir.c(centerDir);
				final Vec2D mod = v.b(midDir.d(0.1f));
				tempPoints.add(mod);
			}
			prevI++;
			if (prevI == count)
				prevI = 0;
			nextI++;
			if (nextI == count)
				nextI = 0;
			
			Pools.free(shader);
		}
		
		b.clear();
		b.addAll(tempPoints);

		return this;

	}

	public final float[] toFloatArray() {

		final float[] points = new float[b.size() * 2];
		int i = 0;
		for (int j = 0; j < points.length / 2; j++) {

			points[i] = b.get(j).x;
			points[i + 1] = b.get(j).y;
			i += 2;
		}

		return points;
	}

	public final OutlinePolygon filterPoints(final Array<Vector2> points) {

		// tempPoints is reused, and its contents are copied into b at the end.
		final List<Vec2D> cleanPoints = tempPoints;
		cleanPoints.clear();

		// The first and last entries are always kept, and b must not be empty.
		Vec2D startPoint = b.get(0);
		cleanPoints.add(startPoint);

		final int maxLoops = b.size() - 1;

		final Rect bounds = d();

		for (int i = 1; i < maxLoops; i++) {

			Vec2D t = b.get(i);
			final boolean isEdge = bounds.x == t.x || bounds.b() == t.x || bounds.y == t.y
					|| bounds.a() == t.y;

			boolean vertEquals = false;
			if (!isEdge)
				loop: for (final Vector2 v : points) {
					final float differenceX = Math.abs(v.x - t.x);
					final float differenceY = Math.abs(v.y - t.y);
					// One axis is enough for a match: being within 1 unit of a listed point's x,
					// or having the same truncated y, counts regardless of the other coordinate.
					if (differenceX < 1 || differenceY < 1 || (int) v.x == (int) t.x || (int) v.y == (int) t.y) {
						vertEquals = true;
						break loop;
					}
				}

			// keep edge points, points near the given ones and points far enough from the last kept one
			if (isEdge || vertEquals || startPoint.b((ReadonlyVec2D) t) >= 225f) {
				cleanPoints.add(t);
				startPoint = t;
			}

		}
		cleanPoints.add(b.get(maxLoops));

		b.clear();
		b.addAll(cleanPoints);

		if (!h()) {
			b();
		}

		return this;
	}
}
