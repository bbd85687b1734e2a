// Stand-in for Google Analytics v4's event hit builder (shrunk names): a(category) b(action) c(label) a(value), a() builds.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class g {
	private final Map<String, String> hit = new HashMap<String, String>();

	public g() {
		hit.put("type", "event");
	}

	public g a(String category) {
		hit.put("category", category);
		return this;
	}

	public g b(String action) {
		hit.put("action", action);
		return this;
	}

	public g c(String label) {
		hit.put("label", label);
		return this;
	}

	public g a(long value) {
		hit.put("value", Long.toString(value));
		return this;
	}

	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
