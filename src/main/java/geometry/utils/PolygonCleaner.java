/*
 * Two filters over Vector2 outlines, each returning a new Array, except that
 * removeNearStraightPoints returns its input itself when given fewer than 3 points.
 */
package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public final class PolygonCleaner {
	public static Array<Vector2> removeDuplicates(Array<Vector2> array) {
		Array<Vector2> a = new Array<Vector2>();
		for (int i = 0; i < array.size; i++) {
			boolean add = true;
			Vector2 curPoint = array.get(i);
			for (int j = 0; j < a.size; j++) {

				// This uses exact float equality through Vector2.equals, and the first occurrence
				// is kept in input order.
				if (curPoint.equals(a.get(j))) {
					add = false;
					break;
				}

			}
			if (add)
				a.add(array.get(i));

		}

		return a;
	}

	public static Array<Vector2> removeNearStraightPoints(Array<Vector2> array, float threshold) {
		if (array.size < 3)
			return array;

		Array<Vector2> a = new Array<Vector2>();

		for (int i = 0; i < array.size; i++) {
			int vertexNumberBefore = i - 1;
			int vertexNumberAfter = i + 1;
			if (vertexNumberBefore < 0) {
				vertexNumberBefore = array.size - 1;
			}
			if (vertexNumberAfter >= array.size) {
				vertexNumberAfter = 0;
			}
			Vector2 vector1 = array.get(vertexNumberBefore);
			Vector2 vector2 = array.get(i);
			Vector2 vector3 = array.get(vertexNumberAfter);

			// Neighbours come from the unfiltered input and wrap at both ends, so dropping one
			// vertex does not change the test for the next.
			float or1 = ConvexDecomposer.orientation(vector1, vector2, vector3);
			boolean isValid = !(or1 >= -threshold && or1 <= threshold);

			if (isValid) {
				a.add(vector2);
			}
		}

		return a;
	}
}
