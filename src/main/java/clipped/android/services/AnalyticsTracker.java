package clipped.android.services;

import android.content.Context;

import app.editor.io.DefinitionScenario;
import axl.trackers.TrackerName;
import core.platform.services.AnalyticsService;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsTracker implements AnalyticsService {
	/**
	 * Accessed only inside the synchronized getTracker.
	 */
	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	public final Context context;

	public AnalyticsTracker(Context context) {
		this.context = context;
		// Creating the service sends launch tracking at once.
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.a("appLaunch");
		tracker.a(new com.google.android.gms.analytics.f_2().a());
	}

	/**
	 * Creates one tracker per name lazily and caches it. Later calls return the same instance.
	 */
	private synchronized Tracker getTracker(TrackerName trackerName) {
		if (!trackers.containsKey(trackerName)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			Tracker tracker = analytics.newTracker("UA-00000000-0");
			tracker.a();
			tracker.b();
			trackers.put(trackerName, tracker);
		}
		return trackers.get(trackerName);
	}

	@Override
	public final void trackGameOver(int scoreTotal, int stars_collected, float gameEndDuration) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.a(new com.google.android.gms.analytics.g().a("gameplay").b("score_total").a(scoreTotal).c(String.valueOf(scoreTotal)).a());
		tracker.a(new com.google.android.gms.analytics.g().a("gameplay").b("stars_collected").c(String.valueOf(stars_collected)).a(stars_collected).a());
		// Duration is truncated to whole seconds. Example: 12.7 is sent as "12s" and 12.
		tracker.a(new com.google.android.gms.analytics.g().a("gameplay").b("gameover_duration").c((int) gameEndDuration + "s").a((long) gameEndDuration).a());
	}

	@Override
	public void trackScenarioRestart(DefinitionScenario scenario) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		// The label reads "restartScenario:" + tp + "(" + name + ")". For a scenario named intro,
		// it ends in "(intro)".
		tracker.a(new com.google.android.gms.analytics.g().a("Scenario").b("restartScenario:" + scenario.tp + "(" + scenario.name + ")").a());
	}

	@Override
	public final void trackButtonHit(DefinitionScenario scenario, String toState) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		// The target state is part of the key, so each state forms its own entry, tagged with the
		// scenario.
		tracker.a(new com.google.android.gms.analytics.g().a("Scenario").b("button_hit_" + toState).c("at_scenario_" + scenario.tp + "(" + scenario.name + ")").a());
	}

	@Override
	public void trackScenarioLoad(DefinitionScenario scenario) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.a(new com.google.android.gms.analytics.g().a("Scenario").b("loadScenario:" + scenario.tp + "(" + scenario.name + ")").a());
	}

	@Override
	public void dispose() {
	}
}
