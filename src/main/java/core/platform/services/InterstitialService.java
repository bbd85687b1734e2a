package core.platform.services;

/**
 * The host's full-screen ads.
 */
public interface InterstitialService
{
	void showInterstitial();

	void dispose();
}
