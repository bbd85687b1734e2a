// Stand-in for Google Analytics v4's screen view hit builder (shrunk names): a() builds.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", "screenview");
		return hit;
	}
}
