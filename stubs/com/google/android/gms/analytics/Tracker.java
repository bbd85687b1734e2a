// Stand-in for Google Analytics v4's Tracker: hits are written to the device log, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Tracker {
	final String trackingId;
	String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Sets the screen name that later hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends one hit. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<String, String>(hit);
		if (screenName != null) {
			sent.put("screen", screenName);
		}
		Log.i("Tracker", trackingId + " " + sent);
	}

	public void a() {
	}

	public void b() {
	}
}
