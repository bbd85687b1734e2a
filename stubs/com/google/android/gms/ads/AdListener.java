// Stand-in for AdMob's AdListener: told when an interstitial has loaded or was closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
