// Stand-in for the tween engine fork's easing lookup by name (TweenUtils.parseEasing as m.a).
package aurelienribon.tweenengine;

public final class m {
	/** The equation whose name is the given one, such as "Quad.INOUT", or null when there is none. */
	public static h a(String name) {
		for (h equation : i.all)
			if (equation.toString().equals(name))
				return equation;
		return null;
	}
}
