// Stand-in for the tween engine fork's circular easings (Circ.IN, Circ.OUT, Circ.INOUT).
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public final class Circ {
	public static final TweenEquation IN = new TweenEquation("Circ.IN") {
		@Override public float compute(float t) {
			return 1f - (float) Math.sqrt(1f - t * t);
		}
	};
	public static final TweenEquation OUT = new TweenEquation("Circ.OUT") {
		@Override public float compute(float t) {
			return out(IN, t);
		}
	};
	public static final TweenEquation INOUT = new TweenEquation("Circ.INOUT") {
		@Override public float compute(float t) {
			return inOut(IN, t);
		}
	};
}
