/*
 * Starts the player on Android and hosts it. onCreate wires game services, an analytics tracker
 * and interstitial ads into one PlatformServices before the app is initialised. The activity is
 * both the owner and the scenario listener, so scenario loads and restarts reach the tracker.
 * Activity results go to the game services helper, and dispose releases the three services in
 * turn.
 */
package clipped.android.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.core.ClippedApp;
import app.editor.io.DefinitionScenario;
import clipped.android.signin.GameHelper;
import core.platform.services.Services;
import platform.host.bridge.Owner;
import platform.host.bridge.ScenarioListener;
import platform.host.bridge.Session;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * The activity Android launches: it runs the packed player and is its host, handing it the Play
 * Games services, analytics and interstitial ads made with this activity. Scenario loads and
 * restarts are reported to analytics.
 */
public class AndroidLauncher extends AndroidApplication implements Owner, ScenarioListener {
	final PlatformServices platform = new PlatformServices();
	final GameServicesHelper gameServices = new GameServicesHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameServices.helper = new GameHelper();
		gameServices.activity = this;
		// Dialogs are shown from the UI thread, so error messages go to a handler on the main
		// looper; message.what carries the Play services error code.
		gameServices.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				GooglePlayServicesUtil.getErrorDialog(message.what, AndroidLauncher.this, 0).show();
			}
		};
		// All three services are set before initialize(app) starts the app, and
		// gameServices.initialize runs only after it.
		platform.setGameServices(gameServices);
		platform.setTracker(new AnalyticsTracker(this));
		platform.setAdsAdapter(new InterstitialAds(this, this));
		ClippedApp app = new ClippedApp(true);
		app.setOwner(this);
		initialize(app);
		gameServices.initialize(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the game services after the base activity has handled them.
		gameServices.handleActivityResult(requestCode, resultCode);
	}

	@Override
	public Session getSession() {
		// This host offers no session, so callers always get null.
		return null;
	}

	@Override
	public Services getPlatform() {
		return platform;
	}

	@Override
	public ScenarioListener getScenarioListener() {
		return this;
	}

	@Override
	public void onScenarioLoaded(DefinitionScenario scenario) {
		platform.getTracker().trackScenarioLoad(scenario);
	}

	@Override
	public void onScenarioRestarted(DefinitionScenario scenario) {
		platform.getTracker().trackScenarioRestart(scenario);
	}

	@Override
	public void dispose() {
		// The tracker and ads adapter were set in onCreate, so both getters return them here.
		gameServices.dispose();
		platform.getTracker().dispose();
		platform.getAdsAdapter().dispose();
	}
}
