/*
 * Listener for the interstitial ad that only shows short toasts when an ad loads or closes. The
 * toasts appear only while ProjectManager reports the project as editable, and they use the owning
 * InterstitialAds' context.
 */
package clipped.android.services;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {
	final InterstitialAds ads;

	InterstitialListener(InterstitialAds ads) {
		this.ads = ads;
	}

	@Override
	public final void onAdLoaded() {
		if (app.core.ProjectManager.isProjectEditable()) {
			Toast.makeText(ads.context, "Finished Loading Interstitial", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onAdClosed() {
		if (app.core.ProjectManager.isProjectEditable()) {
			Toast.makeText(ads.context, "Closed Interstitial", Toast.LENGTH_SHORT).show();
		}
	}
}
