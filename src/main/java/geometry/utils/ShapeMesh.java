/*
 * Triangulates every closed contour of at least 3 points and collects the resulting points in
 * mergedPoints. It then maps those points and one contour's outline into a normalized space where
 * x is divided by 100 and y is divided by 100 and flipped. rebuildMesh clears all three output
 * lists first, so each call replaces the previous result.
 */
package geometry.utils;

import com.badlogic.gdx.math.Vector2;
import triangulation.Triangulator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Triangulates the closed contours and stores the triangle points together with
 * their normalized coordinates and the normalized outline.
 */
public final class ShapeMesh {
	public final List<Contour> contours = new ArrayList<Contour>();

	public final List<Vector2> mergedPoints = new ArrayList<Vector2>();
	public final List<Vector2> normalizedPoints = new ArrayList<Vector2>();
	public final List<Vector2> normalizedOutline = new ArrayList<Vector2>();

	private final float scaleX = 100;
	private final float scaleY = 100;

	public ShapeMesh( ) {

	}

	public final void rebuildMesh() { 
		mergedPoints.clear();
		normalizedPoints.clear();
		normalizedOutline.clear();

		float[] polygon = new float[2];

		Triangulator triangulator = new Triangulator();
		
		for (Contour nextContour : contours) {

			if (nextContour.points.size < 3 || !nextContour.closed)
				continue;

			polygon = new float[nextContour.points.size * 2];

			final Iterator<Vector2> nextPointIt = nextContour.points.iterator();
			Vector2 vec = null;
			int index = 0;
			while (nextPointIt.hasNext()) {
				vec = nextPointIt.next();
				polygon[index] = vec.x;
				polygon[index + 1] = vec.y;
				index += 2;
			}

			final ArrayList<Vector2> pts = new ArrayList<Vector2>();
			// One Triangulator is reused for all contours; each call fills a fresh list whose
			// points are appended to mergedPoints.
			triangulator.triangulate(nextContour.points, pts);
			mergedPoints.addAll(pts);
		}

		if (scaleX <= 0.1f || scaleY <= 0.1f)
			return;

		{
			final Iterator<Vector2> nextPointIt = mergedPoints.iterator();
			Vector2 vec;
			while (nextPointIt.hasNext()) {
				vec = nextPointIt.next();
				// y is flipped here, so (25, 80) becomes (0.25, 0.2).
				normalizedPoints.add(new Vector2(vec.x / scaleX, 1f - (vec.y / scaleY)));
			}

			// outline of the last closed contour
			for (int index = 0; index < polygon.length; index += 2) {
				final float x = polygon[index];
				final float y = polygon[index + 1];
				normalizedOutline.add(new Vector2(x / scaleX, 1f - (y / scaleY)));
			}
		}
	}
}
