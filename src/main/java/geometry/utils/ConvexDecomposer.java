/*
 * Breaks a polygon into convex pieces and returns them as a list of vertex arrays. decompose first
 * puts the vertices in counterclockwise order, then looks for the first reflex vertex. From that
 * vertex it either cuts to a new midpoint vertex or picks a diagonal to an existing vertex, and
 * recurses on both sides. A polygon with no reflex vertex is halved recursively while it has more
 * than splitThreshold vertices. The orientation test and the wrapped index lookup underlie every
 * turn check, and pieces pass through PolygonCleaner.removeNearStraightPoints before they are
 * returned.
 */
package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Splits a polygon into convex pieces by cutting at reflex vertices.
 */
public final class ConvexDecomposer {
	/**
	 * Vertex limit for a convex piece. It is a mutable static, so changing it affects every later
	 * decompose call.
	 */
	public static int splitThreshold = 8;

	/**
	 * Squared distance; callers compare it or fold it into a score, so no square root is needed.
	 */
	private static float distanceSquared(Vector2 p1, Vector2 p2) {
		float dx = p2.x - p1.x;
		float dy = p2.y - p1.y;
		return dx * dx + dy * dy;
	}

	/**
	 * Twice the signed area of triangle A, B, P: positive when P is left of the directed line from
	 * A to B, negative when right, zero when collinear. Example: A=(0,0), B=(1,0), P=(0,1) gives 0
	 * + 1*(1-0) + 0 = 1, a left turn.
	 */
	public static float orientation(Vector2 A, Vector2 B, Vector2 P) {
		return A.x * (B.y - P.y) + B.x * (P.y - A.y) + P.x * (A.y - B.y);
	}

	/**
	 * Maps an index onto the vertex ring so neighbours of the first and last vertex wrap around;
	 * for size 5, index -1 gives 5 - 1 = 4 and index 6 gives 1.
	 */
	private static Vector2 getWrapped(int index, Array<Vector2> v) {
		int i;
		if (index < 0) {
			i = v.size - (-index % v.size);
		} else {
			i = index % v.size;
		}

		return v.get(i);
	}

	/**
	 * Intersects the infinite lines through A,B and E,F, not the segments, by Cramer's rule on the
	 * two line equations.
	 */
	private static Vector2 intersectLines(Vector2 A, Vector2 B, Vector2 E, Vector2 F) {

		// Line AB represented as a1x + b1y = c1
		float a1 = B.y - A.y;
		float b1 = A.x - B.x;
		float c1 = a1 * (A.x) + b1 * (A.y);

		Vector2 v = new Vector2();

		// Line EF represented as a2x + b2y = c2
		float a2 = F.y - E.y;
		float b2 = E.x - F.x;
		float c2 = a2 * (E.x) + b2 * (E.y);

		float delta = a1 * b2 - a2 * b1;

		// If lines are parallel or coincident then intersection returns the vector
		// [0,0]
		if (Math.abs(delta - 0f) <= 1.1920929e-07f) {

		} else {
			v.x = (b2 * c1 - b1 * c2) / delta;
			v.y = (a1 * c2 - a2 * c1) / delta;
		}

		return v;
	}

	/**
	 * Copies vertices i through j inclusive, walking forward around the ring; j is lifted past i
	 * first, so for size 5, i=3 and j=1 give indices 3, 4, 0, 1. Calling it with (i, j) and then
	 * (j, i) yields two pieces that share both endpoints.
	 */
	private static Array<Vector2> subPolygon(int i, int j, Array<Vector2> v) {
		Array<Vector2> poly = new Array<Vector2>();
		// make sure j is bigger than i (wrapped is fine)
		while (j < i) {
			j += v.size;
		}

		for (int k = i; k <= j; ++k) {
			poly.add(getWrapped(k, v));
		}

		return poly;
	}

	public static Array<Array<Vector2>> decompose(Array<Vector2> vertices) {

		// Shoelace sum: a positive area means counterclockwise order, which every left/right test
		// below assumes; fewer than three vertices skip the test.
		boolean isCCW;
		if (vertices.size < 3) {
			isCCW = true;
		} else {
			float total = 0;
			for (int i = 0; i < vertices.size; i++) {
				int iplus1 = (i + 1) % vertices.size;
				total = total + vertices.get(i).x * vertices.get(iplus1).y - vertices.get(iplus1).x * vertices.get(i).y;
			}

			isCCW = total / 2f > 0;
		}

		if (!isCCW) {
			// Reverses the caller's array in place, so a clockwise input has its order changed.
			vertices.reverse();
		}

		Array<Array<Vector2>> list = new Array<Array<Vector2>>();

		Vector2 bestP;
		Vector2 bestV;
		int bestI;
		int bestJ;

		// Only the first reflex vertex is handled here: each branch below recurses on two pieces
		// and returns, and those pieces deal with any remaining reflex vertices.
		for (int i = 0; i < vertices.size; i++) {
			if (isReflex(i, vertices)) {
				bestP = new Vector2();
				bestV = new Vector2();
				bestI = 0;
				bestJ = 0;

				float bestDist = Float.MAX_VALUE, bestDist2 = Float.MAX_VALUE;

				// For each j, the extension of edge (i-1, i) is tested against edge (j-1, j), and
				// the extension of edge (i+1, i) against edge (j, j+1). bestJ/bestP keep the
				// nearest first hit and bestI/bestV the nearest second hit.
				for (int j = 0; j < vertices.size; j++) {

					float dist, dist2;

					// Check if the first point on the current edge (I.e J)
					// can be reached by the current reflex vertex.
					if (isLeftTurn(getWrapped(i - 1, vertices), getWrapped(i, vertices), getWrapped(j, vertices))
							&& isRightOrCollinear(getWrapped(i - 1, vertices), getWrapped(i, vertices),
									getWrapped(j - 1, vertices))) {

						// Compute intersection with the edge
						Vector2 intersection = intersectLines(getWrapped(i - 1, vertices), getWrapped(i, vertices),
								getWrapped(j, vertices), getWrapped(j - 1, vertices));

						// A hit is kept only when it lies right of the line from i+1 through i;
						// the nearest one by squared distance wins.
						if (isRightTurn(getWrapped(i + 1, vertices), getWrapped(i, vertices), intersection)) {
							dist = distanceSquared(getWrapped(i, vertices), intersection);
							if (dist < bestDist) {
								bestDist = dist;

								bestJ = j;

								bestP = intersection;
							}
						}
					}

					if (isLeftTurn(getWrapped(i + 1, vertices), getWrapped(i, vertices), getWrapped(j + 1, vertices))
							&& isRightOrCollinear(getWrapped(i + 1, vertices), getWrapped(i, vertices),
									getWrapped(j, vertices))) {

						Vector2 intersection = intersectLines(getWrapped(i + 1, vertices), getWrapped(i, vertices),
								getWrapped(j, vertices), getWrapped(j + 1, vertices));

						if (isLeftTurn(getWrapped(i - 1, vertices), getWrapped(i, vertices), intersection)) {
							dist2 = distanceSquared(getWrapped(i, vertices), intersection);
							if (dist2 < bestDist2) {
								bestDist2 = dist2;
								bestI = j;
								bestV = intersection;
							}
						}
					}
				}

				// bestJ == bestI+1 means both rays hit the same edge (bestI, bestI+1), so no
				// existing vertex lies between the hits. The cut goes to a new vertex at the
				// midpoint of bestP and bestV, which both pieces share.
				if (bestJ == (bestI + 1) % vertices.size) {
					Vector2 mid = new Vector2((bestP.x + bestV.x) / 2, (bestP.y + bestV.y) / 2);

					Array<Vector2> upper = subPolygon(i, bestI, vertices);
					upper.add(mid);

					Array<Vector2> lower = subPolygon(bestJ, i, vertices);
					lower.add(mid);

					list.addAll(decompose(upper));
					list.addAll(decompose(lower));

					return list;
				} else {

					// Otherwise a diagonal to an existing vertex in bestJ..bestI is chosen. Every
					// score is positive, so max=0 is replaced by the first valid candidate; if
					// none is valid, the split falls back to bestJ.
					double max = 0;
					int closest = bestJ;
					// Unwraps bestI so the loop can count upward; getWrapped folds the indices
					// back onto the ring.
					while (bestI < bestJ) {
						bestI += vertices.size;
					}

					for (int j = bestJ; j <= bestI; j++) {
						// Rejects j when it lies outside the interior angle at i, judged against
						// the lines through i and each neighbour. A reflex angle's outside is
						// where both tests hold; a convex angle's outside is where either holds.
						if (isReflex(i, vertices)) {
							if (isLeftOrCollinear(getWrapped(i, vertices), getWrapped(i - 1, vertices),
									getWrapped(j, vertices))
									&& isRightOrCollinear(getWrapped(i, vertices), getWrapped(i + 1, vertices),
											getWrapped(j, vertices)))
								continue;
						} else {
							if (isRightOrCollinear(getWrapped(i, vertices), getWrapped(i + 1, vertices),
									getWrapped(j, vertices))
									|| isLeftOrCollinear(getWrapped(i, vertices), getWrapped(i - 1, vertices),
											getWrapped(j, vertices)))
								continue;
						}
						// Same test with the roles swapped: i must lie within the interior angle
						// at j.
						if (isReflex(j, vertices)) {
							if (isLeftOrCollinear(getWrapped(j, vertices), getWrapped(j - 1, vertices),
									getWrapped(i, vertices))
									&& isRightOrCollinear(getWrapped(j, vertices), getWrapped(j + 1, vertices),
											getWrapped(i, vertices)))
								continue;
						} else {
							if (isRightOrCollinear(getWrapped(j, vertices), getWrapped(j + 1, vertices),
									getWrapped(i, vertices))
									|| isLeftOrCollinear(getWrapped(j, vertices), getWrapped(j - 1, vertices),
											getWrapped(i, vertices)))
								continue;
						}

						// the diagonal (i, j) must not cross any other edge
						boolean intersectable = true;
						// Edge k runs from k to k+1. Edges touching i or j are skipped because the
						// diagonal meets them at its ends; j may exceed size after unwrapping,
						// hence j % size.
						for (int k = 0; k < vertices.size; k++) {
							if ((k + 1) % vertices.size == i || k == i || (k + 1) % vertices.size == j % vertices.size
									|| k == j % vertices.size) {
								continue; // ignore incident edges
							}

							Boolean boolERetVal = true, boolTRetVal = true;
							Vector2 v = new Vector2();
							Vector2 va = getWrapped(i, vertices);
							Vector2 vb = getWrapped(j, vertices);
							Vector2 vc = getWrapped(k, vertices);
							Vector2 vd = getWrapped((k + 1), vertices);

							float dyCD = vd.y - vc.y;
							float dxAB = vb.x - va.x;
							float dxCD = vd.x - vc.x;
							float dyAB = vb.y - va.y;
							float crossMag = dyCD * dxAB - dxCD * dyAB;
							boolean crosses = false;

							// segments that are (nearly) parallel never cross
							if (!(crossMag >= -1.1920929e-07f) || !(crossMag <= 1.1920929e-07f)) {
								float dyAC = va.y - vc.y;
								float dxAC = va.x - vc.x;
								float invCross = 1.0f / crossMag;
								float ua = (dxCD * dyAC - dyCD * dxAC) * invCross;
								if (!boolERetVal || ua >= 0f && ua <= 1f) {
									float ub = (dxAB * dyAC - dxAC * dyAB) * invCross;
									if ((!boolTRetVal || ub >= 0f && ub <= 1f) && (ua != 0f || ub != 0f)) {
										v.x = va.x + ua * dxAB;
										v.y = va.y + dyAB * ua;
										crosses = true;
									}
								}
							}

							if (crosses) {
								intersectable = false;
								break;
							}
						}

						if (intersectable) {

							// The base 1/(d²+1) lies in (0,1], and the bonus of 1, 2 or 3
							// outweighs it, so the vertex class decides first and distance only
							// breaks ties. Example: d²=3 gives 0.25, plus 1 for a convex j gives
							// 1.25, below any reflex j.
							double dist = 1.0f / (distanceSquared(getWrapped(i, vertices), getWrapped(j, vertices)) + 1);
							if (isReflex(j, vertices)) {
								// Reward vertices that are on reflex or flat angle
								if (isRightOrCollinear(getWrapped(j - 1, vertices), getWrapped(j, vertices),
										getWrapped(i, vertices))
										&& isLeftOrCollinear(getWrapped(j + 1, vertices), getWrapped(j, vertices),
												getWrapped(i, vertices))) {
									dist += 3.0f; // forced
								} else {
									dist += 2.0f; // Very reflex
								}
							} else {
								dist += 1.0f; // convex
							}

							if (dist > max) {
								max = dist;
								closest = j;
							}
						}
					}

					// Both pieces share the diagonal endpoints i and closest.
					Array<Vector2> lower = subPolygon(i, closest, vertices);
					Array<Vector2> upper = subPolygon(closest, i, vertices);
					list.addAll(decompose(lower));
					list.addAll(decompose(upper));
					return list;

				}

			}

		}

		// No reflex vertex remains here, so the polygon is convex; large ones are cut at vertex 0
		// and vertex size/2. Example: 10 vertices give indices 0..5 and 5..9,0, six vertices each.
		if (vertices.size > splitThreshold) {
			// split the poly into two halves
			Array<Vector2> lower = subPolygon(0, vertices.size / 2, vertices);
			Array<Vector2> upper = subPolygon(vertices.size / 2, 0, vertices);
			list.addAll(decompose(lower));
			list.addAll(decompose(upper));
		} else {
			// Adds the vertex array itself, not a copy.
			list.add(vertices);
		}

		for (int i = 0; i < list.size; i++) {
			// Each piece is replaced by PolygonCleaner's result at tolerance 0f; this happens at
			// every recursion level that reaches this point.
			list.set(i, PolygonCleaner.removeNearStraightPoints(list.get(i), 0f));
		}

		// remove empty polygons
		for (int i = list.size - 1; i >= 0; i--) {
			if (list.get(i).size == 0) {
				list.removeIndex(i);
			}

		}

		// Trims the backing storage to the current size.
		list.shrink();
		return list;
	}

	/**
	 * In counterclockwise order, a right turn from i-1 through i to i+1 means the interior angle
	 * at i exceeds 180 degrees.
	 */
	private static Boolean isReflex(int i, Array<Vector2> v) {
		return isRightTurn(getWrapped(i - 1, v), getWrapped(i, v), getWrapped(i + 1, v));
	}

	private static Boolean isLeftTurn(Vector2 a, Vector2 b, Vector2 c) {
		return orientation(a, b, c) > 0;
	}

	private static Boolean isLeftOrCollinear(Vector2 a, Vector2 b, Vector2 c) {
		return orientation(a, b, c) >= 0;
	}

	private static Boolean isRightTurn(Vector2 a, Vector2 b, Vector2 c) {
		return orientation(a, b, c) < 0;
	}

	private static Boolean isRightOrCollinear(Vector2 a, Vector2 b, Vector2 c) {
		return orientation(a, b, c) <= 0;
	}
}
