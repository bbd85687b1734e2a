// Stand-in for the tween engine fork's easing lookup by name (TweenUtils.parseEasing).
package aurelienribon.tweenengine;

public final class TweenUtils {
	/** The equation whose name is the given one, such as "Quad.INOUT", or null when there is none. */
	public static TweenEquation parseEasing(String name) {
		for (TweenEquation equation : TweenEquations.all)
			if (equation.toString().equals(name))
				return equation;
		return null;
	}
}
