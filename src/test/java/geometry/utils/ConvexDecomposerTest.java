/*
 * Checks ConvexDecomposer.decompose on a concave L and on a convex 12-gon. Every piece must turn
 * one way by ConvexDecomposer.orientation and have at most 8 vertices, and the pieces' areas must
 * sum to the outline's area within 1e-4.
 */
package geometry.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

class ConvexDecomposerTest
{
	private static Vector2[] points(float... xy)
	{
		Vector2[] a = new Vector2[xy.length / 2];
		for (int i = 0; i < a.length; i++)
			a[i] = new Vector2(xy[2 * i], xy[2 * i + 1]);
		return a;
	}

	/**
	 * The shoelace formula, with abs so that winding does not matter. For the L below, twice is −6
	 * (negative because it runs clockwise), which gives an area of 3.
	 */
	private static float area(Vector2[] p)
	{
		float twice = 0;
		for (int i = 0; i < p.length; i++)
			twice += p[i].x * p[(i + 1) % p.length].y - p[(i + 1) % p.length].x * p[i].y;
		return Math.abs(twice / 2f);
	}

	/**
	 * No three consecutive vertices, wrapping around, may have a negative orientation. Collinear
	 * points pass, and fewer than three points fail.
	 */
	private static boolean convex(Vector2[] p)
	{
		for (int i = 0; i < p.length; i++)
			if (ConvexDecomposer.orientation(p[i], p[(i + 1) % p.length], p[(i + 2) % p.length]) < 0)
				return false;
		return p.length >= 3;
	}

	/** Splits the outline the way ComponentPhysics does before it builds one fixture per piece. */
	private static float splitAndCheck(Vector2[] outline)
	{
		float sum = 0;
		for (Array<Vector2> piece : ConvexDecomposer.decompose(new Array<Vector2>(outline)))
		{
			Vector2[] poly = piece.toArray(Vector2.class);
			assertTrue(convex(poly), "piece not convex: " + piece);
			assertTrue(poly.length <= 8, "piece has more vertices than a Box2D polygon holds: " + piece);
			sum += area(poly);
		}
		return sum;
	}

	@Test
	void concaveOutlineSplitsIntoConvexPiecesThatCoverItsArea()
	{
		// An L given clockwise whose one reflex corner comes last: turned counter-clockwise it is
		// vertex 0, whose neighbour before it is the last vertex.
		Vector2[] outline = points(2, 1, 2, 0, 0, 0, 0, 2, 1, 2, 1, 1);
		assertEquals(area(outline), splitAndCheck(outline), 1e-4f);
	}

	@Test
	void convexOutlineWithTooManyVerticesIsHalvedForBox2D()
	{
		// 12 points on a circle of radius 3, 30° apart. The outline is convex but has more than 8
		// vertices, so it must be split; its area is ½·12·9·sin 30° = 27.
		Vector2[] circle = new Vector2[12];
		for (int i = 0; i < circle.length; i++)
			circle[i] = new Vector2(3 * (float) Math.cos(i * Math.PI / 6), 3 * (float) Math.sin(i * Math.PI / 6));
		assertEquals(area(circle), splitAndCheck(circle), 1e-4f);
	}
}
