/*
 * Interpolates a value along waypoints with a Catmull-Rom spline. The position, from 0 to 1, is
 * mapped to a segment index and a local t. The four waypoints around that segment then feed a
 * cubic Hermite curve whose tangents are half the differences between neighbouring waypoints.
 */
package aurelienribon.tweenengine.paths;

import aurelienribon.tweenengine.TweenPath;

public final class CatmullRom implements TweenPath {
	private static float catmullRomSpline(float v0, float v1, float v2, float v3, float t) {
		float t1 = (v2 - v0) * 0.5f;
		float t2 = (v3 - v1) * 0.5f;
		float h1 =  2f*t*t*t - 3f*t*t + 1f;
		float h2 = -2f*t*t*t + 3f*t*t;
		float h3 = t*t*t - 2f*t*t + t;
		float h4 = t*t*t - t*t;
		return t1*h3 + (h1*v1 + h2*v2) + t2*h4;
	}

	@Override public final float compute(float position, float[] waypoints, int length) {
		int count = length;
		// For example, with 5 waypoints and position 0.6, 4*0.6 = 2.4 gives segment 2 and localT
		// 0.4. The segment is clamped to the range 0..count-2, and at least three waypoints are
		// needed for the end cases.
		int point = Math.min(Math.max((int) Math.floor((count-1) * position), 0), count-2);
		float localT = (count-1) * position - point;
		float v0,v1,v2,v3;

		// At either end, the missing outer neighbour is replaced by a duplicate of the end
		// waypoint.
		if (point == 0) {
			v0 = waypoints[0];
			v1 = waypoints[0];
			v2 = waypoints[1];
			v3 = waypoints[2];

		} else if (point == count-2) {
			v0 = waypoints[count-3];
			v1 = waypoints[count-2];
			v2 = waypoints[count-1];
			v3 = waypoints[count-1];

		} else {
			v0 = waypoints[point - 1];
			v1 = waypoints[point];
			v2 = waypoints[point + 1];
			v3 = waypoints[point + 2];
		}

		return catmullRomSpline(v0,v1,v2,v3,localT);
	}
}
