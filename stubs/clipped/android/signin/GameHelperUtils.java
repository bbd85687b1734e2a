// Stand-in for BaseGameUtils' GameHelperUtils: readable names for sign-in result codes.
package clipped.android.signin;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

public final class GameHelperUtils {
	private GameHelperUtils() {
	}

	public static String serviceErrorCodeToString(int code) {
		// Only two codes are named here; the BaseGameUtils version names many more.
		switch (code) {
			case ConnectionResult.SUCCESS:
				return "SUCCESS";
			case ConnectionResult.SERVICE_MISSING:
				return "SERVICE_MISSING";
			default:
				return "Unknown service error code " + code;
		}
	}

	public static String activityResultCodeToString(int code) {
		switch (code) {
			case Activity.RESULT_OK:
				return "RESULT_OK";
			case Activity.RESULT_CANCELED:
				return "RESULT_CANCELED";
			default:
				return "Unknown activity result code " + code;
		}
	}
}
