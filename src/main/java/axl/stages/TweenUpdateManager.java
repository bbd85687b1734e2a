/*
 * TweenManager for one SimulationStage. update first frees finished tweens that allow
 * auto-removal, then advances the rest unless paused, in list order for a non-negative delta and
 * in reverse order for a negative one.
 */
package axl.stages;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

final class TweenUpdateManager extends TweenManager {
	final SimulationStage stage;

	TweenUpdateManager(SimulationStage stage) {
		this.stage = stage;
	}
	
	@Override
	public final void update(float delta) {
		// Walking backward keeps the indices still to visit valid after each removal.
		for (int i = objects.size() - 1; i >= 0; i--) {
			BaseTween<?> tween = objects.get(i);
			if (tween.isFinished() && tween.isAutoRemoveEnabled) {
				objects.remove(i);
				tween.free();
			}
		}
		if (!isPaused)
			if (delta >= 0)
				for (int i = 0, n = objects.size(); i < n; i++) {
					BaseTween<?> tween = objects.get(i);
					tween.getUserData();
					tween.update(delta);
				}
			else
				for (int i = objects.size() - 1; i >= 0; i--) {
					BaseTween<?> tween = objects.get(i);
					tween.getUserData();
					tween.update(delta);
				}
	}
}
