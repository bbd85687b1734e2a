package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;
import java.util.List;

import toxi.geom.a_2;
import toxi.geom.b_2;
import toxi.geom.c_2;
import toxi.geom.d_2;

public final class OutlinePolygon extends a_2 {
	private d_2 origin = new d_2(0f, 0f);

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

	List<d_2> tempPoints = new ArrayList<d_2>();
	
	public OutlinePolygon() {
		super();
	}

	public final a_2 roundCornersAt(final Array<Vector2> points) {
		// centroid of the polygon
		final d_2 centroid = new d_2();
		// Each edge pairs vertex i with i + 1; the modulo closes the last vertex back to the
		// first.
		final int shapeVertexCount = this.b.size();
		for (int i = 0; i < shapeVertexCount; i++) {
			final d_2 vertex = this.b.get(i);
			final d_2 nextVertex = this.b.get((i + 1) % shapeVertexCount);
			final float cross = (vertex.f * nextVertex.g) - (nextVertex.f * vertex.g);
			centroid.f += (vertex.f + nextVertex.f) * cross;
			centroid.g += (vertex.g + nextVertex.g) * cross;
		}
		final float originArea = 6f * this.c();
		final d_2 scaledCentroid = centroid.c(1f / originArea);
		int count = this.b.size();
		tempPoints.clear();
		// prevI and nextI start at the last and the second vertex and wrap along with i, so each
		// vertex sees its ring neighbours.
		for (int i = 0, nextI = 1, prevI = count - 1; i < count; i++) {
			if (i == 0)
				this.b.get(i).a();
			final d_2 v = this.b.get(i);
			// The pooled vector is freed at the end of each pass, so none stays checked out.
			Vector2 shader = Pools.obtain(Vector2.class);
			shader.set(v.f, v.g);

			// Matching uses Vector2.equals, so a corner moves only when a given point has exactly
			// its coordinates.
			if (!points.contains(shader, false)) {
				tempPoints.add(v);
			} else {
				// move the corner towards its neighbours and away from the centroid
				final d_2 prevPt = this.b.get(prevI).a(v);
				final d_2 nextPt = this.b.get(nextI).a(v);
				d_2 midDir = prevPt.c(nextPt);
				final d_2 centerDir = v.a(scaledCentroid).d(0.05f);
				midDir = midDir.c(centerDir);
				final d_2 mod = v.b(midDir.d(0.1f));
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
		
		// One entry was added per vertex, so the vertex count is unchanged.
		b.clear();
		b.addAll(tempPoints);

		return this;

	}

	public final float[] toFloatArray() {

		final float[] points = new float[b.size() * 2];
		int i = 0;
		for (int j = 0; j < points.length / 2; j++) {

			points[i] = b.get(j).f;
			points[i + 1] = b.get(j).g;
			i += 2;
		}

		return points;
	}

	public final OutlinePolygon filterPoints(final Array<Vector2> points) {

		// tempPoints is reused, and its contents are copied into b at the end.
		final List<d_2> cleanPoints = tempPoints;
		cleanPoints.clear();

		// The first and the last vertex are always kept; b must not be empty, and a single vertex
		// is added twice.
		d_2 startPoint = b.get(0);
		cleanPoints.add(startPoint);

		final int maxLoops = b.size() - 1;

		final c_2 bounds = d();

		for (int i = 1; i < maxLoops; i++) {

			d_2 t = b.get(i);
			// Exact float comparisons against the values held by bounds.
			final boolean isEdge = bounds.a == t.f || bounds.b() == t.f || bounds.b == t.g
					|| bounds.a() == t.g;

			boolean vertEquals = false;
			if (!isEdge)
				loop: for (final Vector2 v : points) {
					final float differenceX = Math.abs(v.x - t.f);
					final float differenceY = Math.abs(v.y - t.g);
					// A match needs only one axis: x or y within 1 of a given point, or the same
					// integer part.
					if (differenceX < 1 || differenceY < 1 || (int) v.x == (int) t.f || (int) v.y == (int) t.g) {
						vertEquals = true;
						break loop;
					}
				}

			// keep edge points, points near the given ones and points far enough from the last kept one
			if (isEdge || vertEquals || startPoint.b((b_2) t) >= 225f) {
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
