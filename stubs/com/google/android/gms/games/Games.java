// Stand-in for Google Play Games' Games entry point (shrunk names): i is the leaderboards client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final LeaderboardsClient i = new LeaderboardsClient();

	private Games() {
	}

	public static final class LeaderboardsClient {
		/** The intent that shows one leaderboard. */
		public Intent a(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			return intent;
		}
	}
}
