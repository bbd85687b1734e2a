package triangulation;

import app.editor.EditorState;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Triangulates a simple polygon without holes by ear clipping.
 */
public final class Triangulator {
	/**
	 * Set per pass by computeEars, so one instance must not run two triangulations at the same
	 * time.
	 */
	private int earCount;

	/**
	 * Sign of the cross product of (b - a) and (c - a): 1, -1, or 0 when the three points are
	 * collinear. The terms are summed as doubles.
	 */
	private static int orientation(float ax, float ay, float bx, float by, float cx, float cy) {
		return (int) Math.signum(0.0 + (double) ax * (cy - by) + (double) bx * (ay - cy) + (double) cx * (by - ay));
	}

	/**
	 * Wraps around, so index 0 yields the last index.
	 */
	private static int prevIndex(List<Vector2> list, int cur) {
		return cur == 0 ? list.size() - 1 : cur - 1;
	}

	/**
	 * Run triangulation on the specifed array of vertices. The result vertices will be written to
	 * the target array.
	 */
	public final void triangulate(Array<Vector2> vertices, ArrayList<Vector2> target) {
		// The work list is shrunk and reversed in place, so a copy keeps the caller's Array
		// intact. The Vector2 objects themselves are shared.
		final List<Vector2> tempVertices = new ArrayList<Vector2>();
		for (final Vector2 vertex : vertices) {
			tempVertices.add(vertex);
		}
		triangulateVertices(tempVertices, target);
	}

	private void triangulateVertices(List<Vector2> vertices, ArrayList<Vector2> target) {
		// Counts every call, including ones with fewer than 3 vertices.
		EditorState.undoHistory.triangulationCount++;
		PerfTimer.mark("triangulator_time");
		while (vertices.size() > 3) {
			// Clip one ear per pass while more than 3 vertices remain.
			// When we have 3, we can use it as the final triangle.
			final int vertexCount = vertices.size();
			// Marks reflex vertices with 1, all others with -1.
			final int[] ears = new int[vertexCount];
			earCount = 0;
			// The sign of the area tells the winding order.
			final float area = calculateArea(vertices);
			// Reverse the vertices unless the signed area is negative.
			if (!(area < 0)) {
				// After this, the shoelace sum is negative. Every orientation test below assumes
				// that winding, and each pass checks it again after removals.
				Collections.reverse(vertices);
			}
			// Classify all the vertices.
			computeEars(vertices, ears);
			// Find the first ear and cut it.
			for (int i = 0; i < ears.length; i++) {
				// Without reflex vertices every vertex is an ear.
				boolean isEar = true;
				// earCount is the number of vertices marked 1. With none, the first vertex is
				// clipped at once.
				if (earCount != 0) {
					final Vector2 prev = vertices.get(prevIndex(vertices, i));
					final Vector2 cut = vertices.get(i);
					final Vector2 next = vertices.get(nextIndex(vertices, i));
					// An ear must not contain a reflex vertex.
					for (int j = 0; j < vertices.size(); j++) {
						if (ears[j] == 1) {
							final Vector2 point = vertices.get(j);
							final int side0 = orientation(prev.x, prev.y, cut.x, cut.y, point.x, point.y);
							final int side1 = orientation(cut.x, cut.y, next.x, next.y, point.x, point.y);
							final int side2 = orientation(next.x, next.y, prev.x, prev.y, point.x, point.y);
							// The point is strictly on the positive side of all three edges.
							if (side0 > 0 && side1 > 0 && side2 > 0) {
								isEar = false;
								break;
							}
							// The point is on the non-positive side of all three edges. This
							// includes points lying on an edge or the triangle's corners.
							if (side0 <= 0 && side1 <= 0 && side2 <= 0) {
								isEar = false;
								break;
							}
						}
					}
				}
				if (isEar) {
					// Add previous vertex.
					final int prevIndex = prevIndex(vertices, i);
					final int nextIndex = nextIndex(vertices, i);
					// Don't add "degenerate" (point or line) triangles.
					if (!isTriangleDegenerate(vertices, prevIndex, i, nextIndex)) {
						target.add(new Vector2(vertices.get(prevIndex)));
						target.add(new Vector2(vertices.get(i)));
						target.add(new Vector2(vertices.get(nextIndex)));
					}
					// Remove this vertex from the polygon.
					vertices.remove(i);
					// See if the vertices next to the cut are now collinear.
					if (vertices.size() >= 3) {
						// Get the cut vertex. This may have shifted.
						// Adjust the position index.
						final int cutVertexIndex = i % vertices.size();
						// The vertex before the cut vertex.
						final int lastTriangleIndex = prevIndex(vertices, cutVertexIndex);
						// Only one collinear cleanup runs per pass. A neighbour left collinear is
						// caught on a later pass.
						if (isCollinear(vertices, cutVertexIndex)) {
							vertices.remove(cutVertexIndex);
							if (vertices.size() > 3) {
								final int edgeIndex = prevIndex(vertices, cutVertexIndex);
								// If the edge that we're connecting to still
								// has a collinear vertex, remove it.
								if (isCollinear(vertices, edgeIndex)) {
									vertices.remove(edgeIndex);
								}
							}
							break;
						}
						// If the edge that we're connecting to also has
						// collinear vertices, remove it.
						if (isCollinear(vertices, lastTriangleIndex)) {
							vertices.remove(lastTriangleIndex);
						}
					}
					// Repeat again on the next sub edge.
					break;
				}
			}
		}
		// Collinear removals can leave fewer than 3 vertices, and then nothing more is emitted.
		// This last triangle is not checked for degeneracy, and it adds the shared Vector2 objects
		// rather than copies.
		if (vertices.size() == 3) {
			target.addAll(vertices);
		}
		// We're done!
		EditorState.undoHistory.triangulationTime += PerfTimer.elapsedSince("triangulator_time");
	}

	/**
	 * Marks vertices with a negative orientation as 1 and counts them. All other vertices are
	 * marked -1.
	 */
	private void computeEars(List<Vector2> vertices, final int[] ears) {
		for (int i = 0; i < vertices.size(); i++) {
			final Vector2 prev = vertices.get(prevIndex(vertices, i));
			final Vector2 cut = vertices.get(i);
			final Vector2 next = vertices.get(nextIndex(vertices, i));
			final int orientation = orientation(prev.x, prev.y, cut.x, cut.y, next.x, next.y);
			// Reflex vertices are marked and counted; only they are
			// tested against a candidate ear.
			final boolean isReflexAngle = orientation < 0;
			if (!isReflexAngle) {
				ears[i] = -1;
			} else {
				ears[i] = 1;
				earCount++;
			}
		}
	}

	/**
	 * True when the vertex and its two neighbours lie on one line.
	 */
	private static boolean isCollinear(List<Vector2> vertices, int cutVertexIndex) {
		// Get the vertices of the triangle.
		final int prevIndex = prevIndex(vertices, cutVertexIndex);
		final int nextIndex = nextIndex(vertices, cutVertexIndex);
		// Check if the degenerate triangle is a line.
		final boolean isLastEarCollinear = isTriangleDegenerate(vertices, prevIndex, cutVertexIndex, nextIndex);
		return isLastEarCollinear;
	}

	private static boolean isTriangleDegenerate(List<Vector2> vertices, int p0Index, int p1Index, int p2Index) {
		// Get the vertices of the triangle.
		final Vector2 prev = vertices.get(p0Index);
		final Vector2 cut = vertices.get(p1Index);
		final Vector2 next = vertices.get(p2Index);
		// Check if the degenerate triangle is a line.
		// This is no triangle! Don't add it!
		final int orientation = orientation(prev.x, prev.y, cut.x, cut.y, next.x, next.y);
		final boolean isLastEarCollinear = orientation == 0;
		return isLastEarCollinear;
	}

	private static int nextIndex(List<Vector2> vertices, int cur) {
		return cur == vertices.size() - 1 ? 0 : cur + 1;
	}

	/**
	 * Shoelace sum, which is twice the signed area; only its sign is used. Example:
	 * (0,0),(1,0),(1,1),(0,1) gives 2, so that order gets reversed.
	 */
	private static float calculateArea(List<Vector2> vertices) {
		float area = 0;
		for (int i = 0; i < vertices.size(); i++) {
			final Vector2 p0 = vertices.get(i);
			final Vector2 p1 = vertices.get(nextIndex(vertices, i));
			area += p0.x * p1.y - p0.y * p1.x;
		}
		return area;
	}
}
