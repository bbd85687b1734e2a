// Stand-in for the tween engine fork's circular easings (Circ.IN, Circ.OUT, Circ.INOUT as a, b, c).
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.h;

public final class c_2 {
	public static final h a = new h("Circ.IN") {
		@Override public float compute(float t) {
			return 1f - (float) Math.sqrt(1f - t * t);
		}
	};
	public static final h b = new h("Circ.OUT") {
		@Override public float compute(float t) {
			return out(a, t);
		}
	};
	public static final h c = new h("Circ.INOUT") {
		@Override public float compute(float t) {
			return inOut(a, t);
		}
	};
}
