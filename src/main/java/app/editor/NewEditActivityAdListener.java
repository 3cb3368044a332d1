/*
 * Tracks interstitial ad state for an EditImageActivity_New: a loaded ad sets
 * activity.shouldShowAd to true, a load error sets it to false, and dismissal closes the activity
 * after a delay. Clicks and display are only logged, and impressions are ignored.
 */
package app.editor;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class NewEditActivityAdListener implements InterstitialAdListener {
    public final EditImageActivity_New activity;

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(EditImageActivity_New.TAG, "Interstitial ad is loaded and ready to be displayed!");
        activity.shouldShowAd = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(EditImageActivity_New.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(EditImageActivity_New.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        activity.shouldShowAd = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
            (new Handler()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs 1000 ms after dismissal on the looper of the thread that called
                    // onInterstitialDismissed, and only finishes the activity; no other screen is
                    // started here.
                    activity.finish();
                }
            }, 1000L);
            // Logged immediately, a second before the activity finishes.
            Log.e(EditImageActivity_New.TAG, "Interstitial ad dismissed.");
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(EditImageActivity_New.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public NewEditActivityAdListener(EditImageActivity_New activity)
	{
        super();
        this.activity = activity;
    }
}
