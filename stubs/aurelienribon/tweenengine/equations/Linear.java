// Stand-in for the tween engine fork's linear easing (Linear.INOUT).
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public final class Linear {
	public static final TweenEquation INOUT = new TweenEquation("Linear.INOUT") {
		@Override public float compute(float t) {
			return t;
		}
	};
}
