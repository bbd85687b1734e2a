/*
 * Runs on the UI thread on behalf of showInterstitial. It shows the ad if one is already loaded,
 * and otherwise starts loading one. A call made before any ad is ready therefore only loads, and a
 * later call shows the ad. Toasts appear only while the project is editable.
 */
package clipped.android.services;

import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

final class ShowInterstitialTask implements Runnable {
	final InterstitialAds ads;

	ShowInterstitialTask(InterstitialAds ads) {
		this.ads = ads;
	}

	@Override
	public final void run() {
		if (ads.interstitialAd.isLoaded()) {
			ads.interstitialAd.show();
			if (app.core.ProjectManager.isProjectEditable()) {
				Toast.makeText(ads.context, "Showing Interstitial", Toast.LENGTH_SHORT).show();
			}
		} else {
			// This pass only requests an ad with a default request; a later call shows it once it
			// is ready.
			AdRequest adrequest = new AdRequest.Builder().build();
			ads.interstitialAd.loadAd(adrequest);
			if (app.core.ProjectManager.isProjectEditable()) {
				Toast.makeText(ads.context, "Loading Interstitial", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
