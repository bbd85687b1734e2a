/*
 * Piecewise linear interpolation over at least two waypoints. For example, with 3 waypoints and
 * position 0.75, point = floor(1.5) = 1, and the result lies halfway from waypoints[1] to
 * waypoints[2].
 */
package aurelienribon.tweenengine.paths;

import aurelienribon.tweenengine.TweenPath;

public final class Linear implements TweenPath {
    @Override public final float compute(float position, float[] waypoints, int length) {
		int count = length;
		int point = Math.min(Math.max((int)Math.floor((count - 1) * position), 0), count - 2);
		float a = waypoints[point];
		float b = waypoints[point + 1];
		return a + (b - a) * ((count - 1) * position - point);
	}
}
