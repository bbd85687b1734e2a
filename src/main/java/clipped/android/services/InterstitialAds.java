/*
 * Creates one InterstitialAd with a fixed ad unit id and an InterstitialListener. showInterstitial
 * posts a ShowInterstitialTask to the UI thread, which shows the ad if it is loaded or requests
 * one if not. The listener and the task read context and interstitialAd from this object.
 */
package clipped.android.services;

import android.app.Activity;
import android.content.Context;

import core.platform.services.InterstitialService;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAds implements InterstitialService {
	final Context context;
	final Activity activity;
	InterstitialAd interstitialAd;

	public InterstitialAds(Activity activity, Context context) {
		this.context = context;
		this.activity = activity;
		this.interstitialAd = new InterstitialAd(this.context);
		this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.interstitialAd.setAdListener(new InterstitialListener(this));
	}

	@Override
	public final void showInterstitial() {
		try {
			activity.runOnUiThread(new ShowInterstitialTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void dispose() {
	}
}
