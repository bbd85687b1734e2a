// Stand-in for the tween engine fork's TweenAccessor: reads and writes the tweened values of a target; this fork hands the tween in first.
package aurelienribon.tweenengine;

public interface TweenAccessor<T> {
	/** Writes the current values of the given type into returnValues and returns how many it wrote. */
	int getValues(Tween tween, T target, int tweenType, float[] returnValues);

	void setValues(Tween tween, T target, int tweenType, float[] newValues);
}
