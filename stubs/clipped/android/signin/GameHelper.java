// Stand-in for the Play Games sign-in helper (BaseGameUtils' GameHelper): no sign-in service answers, so nobody is ever signed in.
package clipped.android.signin;

import android.app.Activity;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GameHelper {
	Activity activity;
	final GoogleApiClient apiClient = new GoogleApiClient();

	public void initialize(AndroidApplication application) {
		this.activity = application;
	}

	public void onActivityResult(int requestCode, int resultCode) {
	}

	public boolean isSignedIn() {
		return false;
	}

	public boolean isConnecting() {
		return false;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void connect() {
	}

	public void signIn(boolean silent) {
	}

	public void signOut() {
	}

	public void disconnect() {
	}
}
