/*
 * Adapts a GameHelper to the GameServices interface. Sign-in state, leaderboards and availability
 * checks go to the helper or to Play services. Nothing in this class assigns activity, helper or
 * handler, so callers must set them before any method runs. signIn posts a ConnectTask to the UI
 * thread. showLeaderboard falls back to signIn when the user is neither signed in nor already
 * connecting.
 */
package clipped.android.services;

import android.app.Activity;
import android.os.Handler;

import clipped.android.signin.GameHelper;
import core.platform.services.GameServices;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;

public final class GameServicesHelper implements GameServices {
	public Activity activity;
	GameHelper helper;
	protected Handler handler;

	public final void handleActivityResult(int requestCode, int resultCode) {
		helper.onActivityResult(requestCode, resultCode);
	}

	public final void initialize(AndroidApplication application) {
		helper.initialize(application);
	}

	@Override
	public final void showLeaderboard(String leaderboard) {
		if (helper.isSignedIn()) {
			// Request code 100 identifies this launch when the result comes back, for example
			// through handleActivityResult.
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(helper.getApiClient(), leaderboard), 100);
		} else if (!helper.isConnecting()) {
			signIn();
		}
	}

	@Override
	public final boolean isSignedIn() {
		return helper.isSignedIn();
	}

	@Override
	public final boolean isAvailable(boolean showDialogs) {
		int error = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (error != ConnectionResult.SUCCESS && showDialogs) {
			// The handler receives the Play services error code as the message's what value.
			handler.sendEmptyMessage(error);
		}
		return error == ConnectionResult.SUCCESS;
	}

	@Override
	public final void signOut() {
		helper.signOut();
		// Signing out also clears the static ranking flag in OuchGameMode.
		gamelogic.ouch.OuchGameMode.showRanking = false;
	}

	@Override
	public final void signIn() {
		try {
			// Any exception thrown while posting is swallowed, so a failed sign-in attempt gives
			// no signal.
			activity.runOnUiThread(new ConnectTask(this));
		} catch (Exception e) {
			// Ignored.
		}
	}

	public final void disconnect() {
		helper.disconnect();
	}

	@Override
	public final void dispose() {
	}
}
