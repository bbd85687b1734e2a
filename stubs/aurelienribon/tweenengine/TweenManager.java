// Stand-in for the tween engine fork's TweenManager: holds the started tweens, advances them each update and drops the finished ones.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public class TweenManager {
	protected final ArrayList<BaseTween<?>> objects = new ArrayList<BaseTween<?>>();
	protected boolean isPaused;

	/**
	 * This only stores the tween, while the library also starts a tween whose auto-start is on.
	 */
	public TweenManager add(BaseTween<?> tween) {
		if (!objects.contains(tween))
			objects.add(tween);
		return this;
	}

	public void update(float delta) {
		for (int n = objects.size() - 1; n >= 0; n--) {
			BaseTween<?> tween = objects.get(n);
			if (tween.isFinished() && tween.isAutoRemoveEnabled) {
				objects.remove(n);
				tween.free();
			}
		}
		if (!isPaused)
			for (int n = 0; n < objects.size(); n++)
				objects.get(n).update(delta);
	}

	public void killAll() {
		for (BaseTween<?> tween : objects)
			tween.kill();
	}

	public void killTarget(Object target) {
		for (BaseTween<?> tween : objects)
			if (tween instanceof Tween && ((Tween) tween).getTarget() == target)
				tween.kill();
	}

	public void killTarget(Object target, int tweenType) {
		for (BaseTween<?> tween : objects)
			if (tween instanceof Tween && ((Tween) tween).getTarget() == target && ((Tween) tween).getType() == tweenType)
				tween.kill();
	}
}
