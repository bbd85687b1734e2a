// Stand-in for the tween engine fork's set of easing equations (TweenEquations): Linear, then IN, OUT and INOUT of
// Quad, Cubic, Quart, Quint, Circ, Sine, Expo, Back, Bounce and Elastic, in the order axl.tweens.TweenTypes lists them.
package aurelienribon.tweenengine;

import aurelienribon.tweenengine.equations.c_2;
import aurelienribon.tweenengine.equations.g;

public final class i {
	private static final float BACK_OVERSHOOT = 1.70158f;
	private static final float ELASTIC_PERIOD = 0.3f;

	public static final h a = g.a;
	public static final h b = new h("Quad.IN") {
		@Override public float compute(float t) {
			return t * t;
		}
	};
	public static final h c = new h("Quad.OUT") {
		@Override public float compute(float t) {
			return out(b, t);
		}
	};
	public static final h d = new h("Quad.INOUT") {
		@Override public float compute(float t) {
			return inOut(b, t);
		}
	};
	public static final h e = new h("Cubic.IN") {
		@Override public float compute(float t) {
			return t * t * t;
		}
	};
	public static final h f = new h("Cubic.OUT") {
		@Override public float compute(float t) {
			return out(e, t);
		}
	};
	public static final h g_2 = new h("Cubic.INOUT") {
		@Override public float compute(float t) {
			return inOut(e, t);
		}
	};
	public static final h h_2 = new h("Quart.IN") {
		@Override public float compute(float t) {
			return t * t * t * t;
		}
	};
	public static final h i_2 = new h("Quart.OUT") {
		@Override public float compute(float t) {
			return out(h_2, t);
		}
	};
	public static final h j_2 = new h("Quart.INOUT") {
		@Override public float compute(float t) {
			return inOut(h_2, t);
		}
	};
	public static final h k_2 = new h("Quint.IN") {
		@Override public float compute(float t) {
			return t * t * t * t * t;
		}
	};
	public static final h l = new h("Quint.OUT") {
		@Override public float compute(float t) {
			return out(k_2, t);
		}
	};
	public static final h m = new h("Quint.INOUT") {
		@Override public float compute(float t) {
			return inOut(k_2, t);
		}
	};
	public static final h n = c_2.a;
	public static final h o = c_2.b;
	public static final h p = c_2.c;
	public static final h q = new h("Sine.IN") {
		@Override public float compute(float t) {
			return 1f - (float) Math.cos(t * Math.PI / 2);
		}
	};
	public static final h r = new h("Sine.OUT") {
		@Override public float compute(float t) {
			return out(q, t);
		}
	};
	public static final h s = new h("Sine.INOUT") {
		@Override public float compute(float t) {
			return inOut(q, t);
		}
	};
	public static final h t = new h("Expo.IN") {
		@Override public float compute(float t) {
			return t == 0f ? 0f : (float) Math.pow(2, 10 * (t - 1));
		}
	};
	public static final h u = new h("Expo.OUT") {
		@Override public float compute(float t) {
			return out(i.t, t);
		}
	};
	public static final h v = new h("Expo.INOUT") {
		@Override public float compute(float t) {
			return inOut(i.t, t);
		}
	};
	public static final h w = new h("Back.IN") {
		@Override public float compute(float t) {
			return t * t * ((BACK_OVERSHOOT + 1) * t - BACK_OVERSHOOT);
		}
	};
	public static final h x = new h("Back.OUT") {
		@Override public float compute(float t) {
			return out(w, t);
		}
	};
	public static final h y = new h("Back.INOUT") {
		@Override public float compute(float t) {
			return inOut(w, t);
		}
	};
	public static final h z = new h("Bounce.IN") {
		@Override public float compute(float t) {
			return 1f - bounceOut(1f - t);
		}
	};
	public static final h A = new h("Bounce.OUT") {
		@Override public float compute(float t) {
			return out(z, t);
		}
	};
	public static final h B = new h("Bounce.INOUT") {
		@Override public float compute(float t) {
			return inOut(z, t);
		}
	};
	public static final h C = new h("Elastic.IN") {
		@Override public float compute(float t) {
			if (t == 0f || t == 1f)
				return t;
			t -= 1;
			return -(float) (Math.pow(2, 10 * t) * Math.sin((t - ELASTIC_PERIOD / 4) * 2 * Math.PI / ELASTIC_PERIOD));
		}
	};
	public static final h D = new h("Elastic.OUT") {
		@Override public float compute(float t) {
			return out(C, t);
		}
	};
	public static final h E = new h("Elastic.INOUT") {
		@Override public float compute(float t) {
			return inOut(C, t);
		}
	};

	static final h[] all = { a, b, c, d, e, f, g_2, h_2, i_2, j_2, k_2, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E };

	/** Four parabolas of shrinking height, the last landing on 1. */
	private static float bounceOut(float t) {
		if (t < 1 / 2.75f)
			return 7.5625f * t * t;
		if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		}
		if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
