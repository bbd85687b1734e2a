// Stand-in for the tween engine fork's linear easing (Linear.INOUT as g.a).
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.h;

public final class g {
	public static final h a = new h("Linear.INOUT") {
		@Override public float compute(float t) {
			return t;
		}
	};
}
