/*
 * Checks two PolygonCleaner methods on small point lists. removeNearStraightPoints with a
 * tolerance of 0 drops the midpoints of straight edges, including on the closing edge back to the
 * first point. removeDuplicates keeps first occurrences, in order.
 */
package geometry.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

class PolygonCleanerTest
{
	private static Array<Vector2> points(float... xy)
	{
		Array<Vector2> a = new Array<Vector2>();
		for (int i = 0; i < xy.length; i += 2)
			a.add(new Vector2(xy[i], xy[i + 1]));
		return a;
	}

	@Test
	void removeCollinearDropsPointsOnAStraightEdgeAndKeepsCorners()
	{
		// 5,0 lies on the bottom edge and 0,5 on the closing edge from 0,10 back to 0,0, so both
		// go and the four corners stay.
		Array<Vector2> square = points(0, 0, 5, 0, 10, 0, 10, 10, 0, 10, 0, 5);
		assertEquals(points(0, 0, 10, 0, 10, 10, 0, 10), PolygonCleaner.removeNearStraightPoints(square, 0));
	}

	@Test
	void removeDuplicatesKeepsTheFirstOfEachPointInOrder()
	{
		Array<Vector2> in = points(1, 1, 2, 2, 1, 1, 3, 3, 2, 2);
		assertEquals(points(1, 1, 2, 2, 3, 3), PolygonCleaner.removeDuplicates(in));
	}
}
