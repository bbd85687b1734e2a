// Stand-in for the tween engine fork's easing equation (TweenEquation): maps the elapsed share 0..1 to the eased share.
package aurelienribon.tweenengine;

public abstract class TweenEquation {
	private final String name;

	protected TweenEquation(String name) {
		this.name = name;
	}

	public abstract float compute(float t);

	/** The mirror image of an "in" curve: starts fast, ends slow. */
	protected static float out(TweenEquation in, float t) {
		return 1f - in.compute(1f - t);
	}

	/** The "in" curve over the first half and its mirror over the second. */
	protected static float inOut(TweenEquation in, float t) {
		if (t < 0.5f)
			return in.compute(2f * t) * 0.5f;
		return 1f - in.compute(2f - 2f * t) * 0.5f;
	}

	@Override public String toString() {
		return name;
	}
}
