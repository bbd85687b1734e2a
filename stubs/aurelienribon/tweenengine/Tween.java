// Stand-in for the tween engine fork's Tween: moves up to a set number of float values of a target, through its registered
// TweenAccessor, from what they are when the tween begins to the given target values along an easing equation.
package aurelienribon.tweenengine;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class Tween extends BaseTween<Tween> {
	private static final Map<Class<?>, TweenAccessor<?>> accessors = new HashMap<Class<?>, TweenAccessor<?>>();
	private static final ArrayDeque<Tween> pool = new ArrayDeque<Tween>();
	private static int combinedAttributesLimit = 3;

	private Object target;
	private TweenAccessor<Object> accessor;
	private int type;
	private TweenEquation equation;
	private int valuesCount;
	private float[] startValues = new float[0];
	private float[] targetValues = new float[0];
	private float[] buffer = new float[0];

	public static void setCombinedAttributesLimit(int limit) {
		combinedAttributesLimit = limit;
	}

	public static void registerAccessor(Class<?> someClass, TweenAccessor<?> accessor) {
		accessors.put(someClass, accessor);
	}

	/** A tween of the given type of target's values over duration seconds; it runs once started in a manager. */
	@SuppressWarnings("unchecked")
	public static Tween to(Object target, int tweenType, float duration) {
		TweenAccessor<?> accessor = null;
		for (Class<?> c = target.getClass(); c != null && accessor == null; c = c.getSuperclass())
			accessor = accessors.get(c);
		// Unlike the tween engine, this stub does not fall back to a target that itself implements
		// TweenAccessor. Without an accessor registered for the target's class or a superclass, it
		// throws at once.
		if (accessor == null)
			throw new IllegalArgumentException("No TweenAccessor is registered for " + target.getClass().getName());
		Tween tween = pool.isEmpty() ? new Tween() : pool.pop();
		tween.target = target;
		tween.accessor = (TweenAccessor<Object>) accessor;
		tween.type = tweenType;
		// A negative duration is stored as given here, while the tween engine rejects one.
		tween.duration = duration;
		tween.equation = TweenEquations.easeInOutQuad;
		if (tween.buffer.length < combinedAttributesLimit) {
			tween.startValues = new float[combinedAttributesLimit];
			tween.targetValues = new float[combinedAttributesLimit];
			tween.buffer = new float[combinedAttributesLimit];
		}
		return tween;
	}

	public Tween target(float... values) {
		if (values.length > targetValues.length)
			throw new IllegalArgumentException(values.length + " values exceed the combined attributes limit of " + targetValues.length);
		System.arraycopy(values, 0, targetValues, 0, values.length);
		valuesCount = values.length;
		return this;
	}

	public Tween ease(TweenEquation equation) {
		this.equation = equation;
		return this;
	}

	public int getType() {
		return type;
	}

	Object getTarget() {
		return target;
	}

	@Override protected void initialize() {
		accessor.getValues(this, target, type, startValues);
	}

	@Override protected void apply(float progress) {
		if (progress == 1) {
			System.arraycopy(targetValues, 0, buffer, 0, valuesCount);
		} else if (progress == 0) {
			System.arraycopy(startValues, 0, buffer, 0, valuesCount);
		} else {
			float eased = equation.compute(progress);
			for (int n = 0; n < valuesCount; n++)
				buffer[n] = startValues[n] + (targetValues[n] - startValues[n]) * eased;
		}
		accessor.setValues(this, target, type, buffer);
	}

	@Override public void free() {
		reset();
		target = null;
		accessor = null;
		equation = null;
		valuesCount = 0;
		pool.push(this);
	}
}
