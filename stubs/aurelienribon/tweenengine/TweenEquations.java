// Stand-in for the tween engine fork's set of easing equations (TweenEquations): Linear, then IN, OUT and INOUT of
// Quad, Cubic, Quart, Quint, Circ, Sine, Expo, Back, Bounce and Elastic, in the order axl.tweens.TweenTypes lists them.
package aurelienribon.tweenengine;

import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Linear;

public final class TweenEquations {
	/**
	 * These constants are fixed here, while the library's Back and Elastic equations let callers
	 * change the overshoot, amplitude and period.
	 */
	private static final float BACK_OVERSHOOT = 1.70158f;
	private static final float ELASTIC_PERIOD = 0.3f;

	public static final TweenEquation easeNone = Linear.INOUT;
	public static final TweenEquation easeInQuad = new TweenEquation("Quad.IN") {
		@Override public float compute(float t) {
			return t * t;
		}
	};
	public static final TweenEquation easeOutQuad = new TweenEquation("Quad.OUT") {
		@Override public float compute(float t) {
			return out(easeInQuad, t);
		}
	};
	public static final TweenEquation easeInOutQuad = new TweenEquation("Quad.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInQuad, t);
		}
	};
	public static final TweenEquation easeInCubic = new TweenEquation("Cubic.IN") {
		@Override public float compute(float t) {
			return t * t * t;
		}
	};
	public static final TweenEquation easeOutCubic = new TweenEquation("Cubic.OUT") {
		@Override public float compute(float t) {
			return out(easeInCubic, t);
		}
	};
	public static final TweenEquation easeInOutCubic = new TweenEquation("Cubic.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInCubic, t);
		}
	};
	public static final TweenEquation easeInQuart = new TweenEquation("Quart.IN") {
		@Override public float compute(float t) {
			return t * t * t * t;
		}
	};
	public static final TweenEquation easeOutQuart = new TweenEquation("Quart.OUT") {
		@Override public float compute(float t) {
			return out(easeInQuart, t);
		}
	};
	public static final TweenEquation easeInOutQuart = new TweenEquation("Quart.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInQuart, t);
		}
	};
	public static final TweenEquation easeInQuint = new TweenEquation("Quint.IN") {
		@Override public float compute(float t) {
			return t * t * t * t * t;
		}
	};
	public static final TweenEquation easeOutQuint = new TweenEquation("Quint.OUT") {
		@Override public float compute(float t) {
			return out(easeInQuint, t);
		}
	};
	public static final TweenEquation easeInOutQuint = new TweenEquation("Quint.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInQuint, t);
		}
	};
	public static final TweenEquation easeInCirc = Circ.IN;
	public static final TweenEquation easeOutCirc = Circ.OUT;
	public static final TweenEquation easeInOutCirc = Circ.INOUT;
	public static final TweenEquation easeInSine = new TweenEquation("Sine.IN") {
		@Override public float compute(float t) {
			return 1f - (float) Math.cos(t * Math.PI / 2);
		}
	};
	public static final TweenEquation easeOutSine = new TweenEquation("Sine.OUT") {
		@Override public float compute(float t) {
			return out(easeInSine, t);
		}
	};
	public static final TweenEquation easeInOutSine = new TweenEquation("Sine.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInSine, t);
		}
	};
	public static final TweenEquation easeInExpo = new TweenEquation("Expo.IN") {
		@Override public float compute(float t) {
			return t == 0f ? 0f : (float) Math.pow(2, 10 * (t - 1));
		}
	};
	public static final TweenEquation easeOutExpo = new TweenEquation("Expo.OUT") {
		@Override public float compute(float t) {
			return out(easeInExpo, t);
		}
	};
	public static final TweenEquation easeInOutExpo = new TweenEquation("Expo.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInExpo, t);
		}
	};
	public static final TweenEquation easeInBack = new TweenEquation("Back.IN") {
		@Override public float compute(float t) {
			return t * t * ((BACK_OVERSHOOT + 1) * t - BACK_OVERSHOOT);
		}
	};
	public static final TweenEquation easeOutBack = new TweenEquation("Back.OUT") {
		@Override public float compute(float t) {
			return out(easeInBack, t);
		}
	};
	public static final TweenEquation easeInOutBack = new TweenEquation("Back.INOUT") {
		@Override public float compute(float t) {
			// This mirrors easeInBack with the same 1.70158 overshoot, but the library's
			// Back.INOUT first scales the overshoot by 1.525, so this curve dips and overshoots
			// less.
			return inOut(easeInBack, t);
		}
	};
	public static final TweenEquation easeInBounce = new TweenEquation("Bounce.IN") {
		@Override public float compute(float t) {
			return 1f - bounceOut(1f - t);
		}
	};
	public static final TweenEquation easeOutBounce = new TweenEquation("Bounce.OUT") {
		@Override public float compute(float t) {
			return out(easeInBounce, t);
		}
	};
	public static final TweenEquation easeInOutBounce = new TweenEquation("Bounce.INOUT") {
		@Override public float compute(float t) {
			return inOut(easeInBounce, t);
		}
	};
	public static final TweenEquation easeInElastic = new TweenEquation("Elastic.IN") {
		@Override public float compute(float t) {
			if (t == 0f || t == 1f)
				return t;
			t -= 1;
			return -(float) (Math.pow(2, 10 * t) * Math.sin((t - ELASTIC_PERIOD / 4) * 2 * Math.PI / ELASTIC_PERIOD));
		}
	};
	public static final TweenEquation easeOutElastic = new TweenEquation("Elastic.OUT") {
		@Override public float compute(float t) {
			return out(easeInElastic, t);
		}
	};
	public static final TweenEquation easeInOutElastic = new TweenEquation("Elastic.INOUT") {
		@Override public float compute(float t) {
			// This mirrors easeInElastic with its 0.3 period, but the library's Elastic.INOUT
			// defaults to a period of 0.45 (0.3 × 1.5), so this curve swings faster.
			return inOut(easeInElastic, t);
		}
	};

	static final TweenEquation[] all = { easeNone, easeInQuad, easeOutQuad, easeInOutQuad, easeInCubic, easeOutCubic, easeInOutCubic, easeInQuart, easeOutQuart, easeInOutQuart, easeInQuint, easeOutQuint, easeInOutQuint, easeInCirc, easeOutCirc, easeInOutCirc, easeInSine, easeOutSine, easeInOutSine, easeInExpo, easeOutExpo, easeInOutExpo, easeInBack, easeOutBack, easeInOutBack, easeInBounce, easeOutBounce, easeInOutBounce, easeInElastic, easeOutElastic, easeInOutElastic };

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
