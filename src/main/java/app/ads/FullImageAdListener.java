/*
 * Interstitial ad callback bound to one Fullimageview activity; only dismissal acts, while the
 * load, error, click, impression and display events do nothing.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.melraro.mousawirposterapp.DesignPart.Fullimageview;

public final class FullImageAdListener implements InterstitialAdListener
{

	@Override
	public void onInterstitialDismissed(Ad ad)
	{
		// Runs on every dismissal, so each closed ad leads to another showAd call on the
		// activity's adManager.
		activity.adManager.showAd();
	}

	@Override
	public void onError(Ad ad, AdError adError)
	{
	}

	@Override
    public void onAdLoaded(Ad ad)
	{
	}

	@Override
	public void onAdClicked(Ad ad)
	{
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{
	}


	@Override
	public void onInterstitialDisplayed(Ad ad)
	{
	}
	
	public final Fullimageview activity;


	public FullImageAdListener(Fullimageview activity)
	{
		this.activity = activity;
	}
}
