// Stand-in for the tween engine fork's BaseTween: the timing of a tween (duration, repeats, yoyo, repeat delay, kill, user data).
package aurelienribon.tweenengine;

public abstract class BaseTween<T extends BaseTween<T>> {
	/** A finished tween with this set is dropped and freed by its manager's next update. */
	public boolean isAutoRemoveEnabled = true;

	float duration;
	private int repeatCnt;
	private float repeatDelay;
	private boolean isYoyo;
	private int step;
	private float currentTime;
	private boolean isInitialized;
	private boolean isFinished;
	private boolean isKilled;
	private Object userData;

	protected void reset() {
		isAutoRemoveEnabled = true;
		duration = 0;
		repeatCnt = 0;
		repeatDelay = 0;
		isYoyo = false;
		step = 0;
		currentTime = 0;
		isInitialized = false;
		isFinished = false;
		isKilled = false;
		userData = null;
	}

	/** Reads what the tween starts from; called by the first update. */
	protected abstract void initialize();

	/** Sets the target to the given share (0..1) of the way from the start values to the end values. */
	protected abstract void apply(float progress);

	public abstract void free();

	@SuppressWarnings("unchecked")
	public T setUserData(Object data) {
		userData = data;
		return (T) this;
	}

	public Object getUserData() {
		return userData;
	}

	/** Plays count more times after the first, each after delay seconds; -1 repeats without end. */
	@SuppressWarnings("unchecked")
	public T repeat(int count, float delay) {
		repeatCnt = count;
		repeatDelay = delay;
		isYoyo = false;
		return (T) this;
	}

	/** As repeat, but every second play runs backwards. */
	@SuppressWarnings("unchecked")
	public T repeatYoyo(int count, float delay) {
		repeatCnt = count;
		repeatDelay = delay;
		isYoyo = true;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T start(TweenManager manager) {
		manager.add(this);
		return (T) this;
	}

	public void kill() {
		isKilled = true;
	}

	public boolean isFinished() {
		return isFinished || isKilled;
	}

	public void update(float delta) {
		if (isFinished())
			return;
		if (!isInitialized) {
			initialize();
			isInitialized = true;
		}
		currentTime += delta;
		while (currentTime >= 0) {
			boolean backwards = isYoyo && step % 2 == 1;
			if (currentTime < duration) {
				float progress = currentTime / duration;
				apply(backwards ? 1 - progress : progress);
				return;
			}
			apply(backwards ? 0 : 1);
			if (repeatCnt >= 0 && step >= repeatCnt) {
				isFinished = true;
				return;
			}
			step++;
			if (duration + repeatDelay <= 0) {
				currentTime = 0;
				return;
			}
			currentTime -= duration + repeatDelay;
		}
	}
}
