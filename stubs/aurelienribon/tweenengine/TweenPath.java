// Stand-in for the tween engine fork's waypoint path (TweenPath): maps a position 0..1 onto a list of waypoints.
package aurelienribon.tweenengine;

public interface TweenPath {
	float compute(float position, float[] waypoints, int length);
}
