/*
 * Sends Google Analytics screen views and events for app launch, game over and scenario activity.
 * Each method gets its Tracker from getTracker, which builds one per TrackerName on first request
 * and reuses it afterwards. The constructor records an "appLaunch" screen view at once, so the
 * Context must be stored before that first getTracker call. dispose does nothing.
 */
package clipped.android.services;

import android.content.Context;

import app.editor.io.DefinitionScenario;
import axl.trackers.TrackerName;
import core.platform.services.AnalyticsService;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsTracker implements AnalyticsService {
	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	public final Context context;

	public AnalyticsTracker(Context context) {
		this.context = context;
		// The context has to be assigned above, because getTracker passes it to
		// GoogleAnalytics.getInstance.
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.setScreenName("appLaunch");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Synchronized, so two threads asking for the same missing name cannot both build and store a
	 * tracker. Only the first call for a name creates one; later calls return the stored instance.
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
		// Each count is sent as both the event value and its text label.
		tracker.send(new HitBuilders.EventBuilder().setCategory("gameplay").setAction("score_total").setValue(scoreTotal).setLabel(String.valueOf(scoreTotal)).build());
		tracker.send(new HitBuilders.EventBuilder().setCategory("gameplay").setAction("stars_collected").setLabel(String.valueOf(stars_collected)).setValue(stars_collected).build());
		// Both casts truncate toward zero. For example, 12.7 seconds gives the label "12s" and the
		// value 12.
		tracker.send(new HitBuilders.EventBuilder().setCategory("gameplay").setAction("gameover_duration").setLabel((int) gameEndDuration + "s").setValue((long) gameEndDuration).build());
	}

	@Override
	public void trackScenarioRestart(DefinitionScenario scenario) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		// The action text names the scenario, formed as "restartScenario:" + tp + "(" + name +
		// ")".
		tracker.send(new HitBuilders.EventBuilder().setCategory("Scenario").setAction("restartScenario:" + scenario.tp + "(" + scenario.name + ")").build());
	}

	@Override
	public final void trackButtonHit(DefinitionScenario scenario, String toState) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder().setCategory("Scenario").setAction("button_hit_" + toState).setLabel("at_scenario_" + scenario.tp + "(" + scenario.name + ")").build());
	}

	@Override
	public void trackScenarioLoad(DefinitionScenario scenario) {
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder().setCategory("Scenario").setAction("loadScenario:" + scenario.tp + "(" + scenario.name + ")").build());
	}

	@Override
	public void dispose() {
	}
}
