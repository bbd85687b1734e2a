package geometry.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Transform;

/**
 * Submerged area and its centroid for a shape below a fluid surface. The surface is the line of
 * points p with normal . p = offset; the fluid lies on the side where normal . p < offset. Areas
 * and centroids are in world units (metres).
 */
public final class FluidMath {

	private static final Vector2 tmp = new Vector2();
	private static final Vector2 tmp2 = new Vector2();

	/**
	 * Writes the centroid of the submerged part into outCentroid and returns its area; 0 when
	 * the circle lies wholly above the surface.
	 */
	public static float computeSubmergedArea(CircleShape shape, Vector2 normal, float offset, Transform transform, Vector2 outCentroid) {
		final Vector2 center = transform.mul(tmp.set(shape.getPosition()));
		final float r = shape.getRadius();
		// depth of the centre below the surface
		final float depth = offset - normal.dot(center);
		if (depth <= -r)
			return 0;
		if (depth >= r) {
			outCentroid.set(center);
			return MathUtils.PI * r * r;
		}
		final float r2 = r * r;
		final float chordHalf2 = r2 - depth * depth;
		final float area = r2 * ((float) Math.asin(depth / r) + MathUtils.PI / 2f) + depth * (float) Math.sqrt(chordHalf2);
		// The centroid of a circular segment lies on the normal through the centre, below it.
		final float along = -2f / 3f * (float) Math.pow(chordHalf2, 1.5) / area;
		outCentroid.set(center.x + normal.x * along, center.y + normal.y * along);
		return area;
	}

	/**
	 * Clips the transformed polygon against the surface, writes the centroid of the clipped part
	 * into outCentroid and returns its area; 0 when nothing lies below the surface.
	 */
	public static float computeSubmergedArea(PolygonShape shape, Vector2 normal, float offset, Transform transform, Vector2 outCentroid) {
		final int count = shape.getVertexCount();
		final float[] clipped = new float[count * 4];
		int n = 0;
		for (int i = 0; i < count; i++) {
			shape.getVertex(i, tmp);
			shape.getVertex((i + 1) % count, tmp2);
			transform.mul(tmp);
			transform.mul(tmp2);
			final float d1 = offset - normal.dot(tmp);
			final float d2 = offset - normal.dot(tmp2);
			if (d1 >= 0) {
				clipped[n++] = tmp.x;
				clipped[n++] = tmp.y;
			}
			// the edge crosses the surface: keep the crossing point
			if ((d1 >= 0) != (d2 >= 0)) {
				final float t = d1 / (d1 - d2);
				clipped[n++] = tmp.x + (tmp2.x - tmp.x) * t;
				clipped[n++] = tmp.y + (tmp2.y - tmp.y) * t;
			}
		}
		if (n < 6)
			return 0;

		float area = 0, cx = 0, cy = 0;
		for (int i = 0; i < n; i += 2) {
			final int j = (i + 2) % n;
			final float cross = clipped[i] * clipped[j + 1] - clipped[j] * clipped[i + 1];
			area += cross;
			cx += (clipped[i] + clipped[j]) * cross;
			cy += (clipped[i + 1] + clipped[j + 1]) * cross;
		}
		area *= 0.5f;
		if (Math.abs(area) < Float.MIN_VALUE)
			return 0;
		outCentroid.set(cx / (6f * area), cy / (6f * area));
		return Math.abs(area);
	}

	/** Edges enclose no area. */
	public static float computeEdgeSubmergedArea() {
		return 0;
	}

	/** Chains enclose no area. */
	public static float computeChainSubmergedArea() {
		return 0;
	}
}
