/*
 * Reacts to interstitial ad events for an EditImageActivity1: load success and failure set
 * activity.showAdOnSave to true or false, and dismissing the ad schedules a move to
 * SavedDesignsView. Clicks and display are only logged, and impressions are ignored.
 */
package app.editor;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class EditActivityAdListener implements InterstitialAdListener {
    public final EditImageActivity1 activity;
    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(EditImageActivity1.TAG, "Interstitial ad is loaded and ready to be displayed!");
        activity.showAdOnSave = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(EditImageActivity1.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(EditImageActivity1.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        activity.showAdOnSave = false;
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs one second (1000 ms) after dismissal on the looper of the thread that
                    // called onInterstitialDismissed; the new screen is started before the editor
                    // is finished, so the editor closes behind it.
                    activity.startActivity(new Intent(activity, SavedDesignsView.class));
                    activity.finish();
                }
            }, 1000L);
            // Logged at once, before the delayed navigation runs.
            Log.e(EditImageActivity1.TAG, "Interstitial ad dismissed.");
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(EditImageActivity1.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public EditActivityAdListener(EditImageActivity1 activity) {
        super();
        this.activity = activity;
    }
}
