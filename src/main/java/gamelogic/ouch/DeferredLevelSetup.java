/*
 * Game-over step that runs on the application thread. It queues a fixed scenario, sets totalScore
 * to score plus five per combo, reports the game over to analytics, resets the game mode and
 * recomputes comboFactor.
 */
package gamelogic.ouch;

import app.core.ClippedApp;
import app.core.ProjectManager;
import axl.stages.StageManager;
import axl.trackers.TrackerName;
import core.platform.services.AnalyticsService;

import com.badlogic.gdx.math.MathUtils;

final class DeferredLevelSetup implements Runnable {
    final DeferredStartRunnable owner;

    DeferredLevelSetup(DeferredStartRunnable starter) {
        this.owner = starter;
    }

    @Override
    public final void run() {
        StageManager.queueScenario(ProjectManager.getCurrentProject().mScenarios.find("d11fc81c-f73c-4a65-9ee6-1f3b512db518"), true);
        // For example, combo 4 and score 30 give 50.
        owner.game.totalScore = (owner.game.combo * 5 + owner.game.score);
        BeeScene scene = owner.game;
        int i = owner.game.totalScore;
        int j = owner.game.combo;
        AnalyticsService tracker = ClippedApp.instance.getPlatform().getTracker();
        TrackerName name = TrackerName.APP_TRACKER;
        tracker.trackGameOver(i, j, scene.totalTime);
        ProjectManager.currentProject.getLogic();
        OuchGameMode.reset();
        // The factor is 0.3/combo below 20 and 1/combo from 20 up, then clamped to [0.01, 0.3];
        // combo 10 gives 0.03, combo 25 gives 0.04, and combo 0 gives infinity, which clamps to
        // 0.3.
        if (owner.game.combo < 20) {
            owner.game.comboFactor = (0.3F / owner.game.combo);
        }                   
        else {
            owner.game.comboFactor = (1.0F / owner.game.combo);
        }
        owner.game.comboFactor = MathUtils.clamp(owner.game.comboFactor, 0.01F, 0.3F);
    }
}
