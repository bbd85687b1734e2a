// Stand-in for Google Play Games' Games entry point: Leaderboards is the leaderboards client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

	private Games() {
	}

	public static final class LeaderboardsClient {
		/** The intent that shows one leaderboard. */
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			return intent;
		}
	}
}
