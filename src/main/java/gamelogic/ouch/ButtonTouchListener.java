/*
 * Stage-wide touch handler for ButtonBlinkComponent. A touch-down inside the actor's bounds logs a
 * button hit, restarts the press animation on the actor and the selected action on the stage, and
 * consumes the event. Other touches go to the base handling. Touch-up only records the local touch
 * point.
 */
package gamelogic.ouch;

import app.actors.EditorActor;
import app.actors.InputEvent;
import app.actors.InputListener;
import app.core.ClippedApp;
import axl.stages.SimulationStage;
import axl.stages.StageManager;
import axl.trackers.TrackerName;
import core.platform.services.AnalyticsService;

final class ButtonTouchListener extends InputListener {
	final ButtonBlinkComponent component;
	final EditorActor actor;
	final SimulationStage stage;

	ButtonTouchListener(ButtonBlinkComponent paramButtonBlinkComponent, EditorActor paramEditorActor,
			SimulationStage paramSimulationStage) {
		this.component = paramButtonBlinkComponent;
		this.actor = paramEditorActor;
		this.stage = paramSimulationStage;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1,
			int paramInt2) {
		// No touch is handled while ClippedApp.warnIfNotLoaded is set.
		if (ClippedApp.warnIfNotLoaded)
			return false;
		if (this.actor.getBounds() != null) {
			// Stage coordinates become actor-local by subtracting the actor position; for example,
			// a touch at (120, 80) on an actor at (100, 50) tests (20, 30).
			this.component.touchPoint.a(paramFloat1 - this.actor.getX(), paramFloat2 - this.actor.getY());
			if (this.actor.getBounds().a(this.component.touchPoint)) {
				AnalyticsService tracker = ClippedApp.instance.getPlatform().getTracker();
				TrackerName localTrackerName = TrackerName.APP_TRACKER;
				tracker.trackButtonHit(StageManager.getCurrentScenario(), this.component.getOwner().getDebugName());
				// Clearing first stops any press sequence still running, so the restarted one
				// plays from its start.
				this.actor.clearActions();
				this.component.pressSequence.restart();
				this.component.selectedAction.restart();
				this.actor.addAction(this.component.pressSequence);
				this.stage.addAction(this.component.selectedAction);
				return true;
			}
		}
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}

	@Override
	public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1,
			int paramInt2) {
		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
		if (this.actor.getBounds() != null)
			this.component.touchPoint.a(paramFloat1 - this.actor.getX(), paramFloat2 - this.actor.getY());
	}
}
