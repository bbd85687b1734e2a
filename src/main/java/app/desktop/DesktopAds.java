package app.desktop;

import core.platform.services.InterstitialService;

/**
 * Stand-in for the interstitial ads on the desktop: there is never an ad to show.
 */
final class DesktopAds implements InterstitialService
{
	@Override
	public void showInterstitial()
	{
	}

	@Override
	public void dispose()
	{
	}
}
