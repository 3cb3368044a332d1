/*
 * Wraps one InterstitialAd and calls show only when the SDK says it has loaded.
 */
package app.ads;

import com.facebook.ads.InterstitialAd;

/**
 * Shows Fullimageview's interstitial, but only once it has loaded; a shown ad is no longer loaded,
 * so a second call does nothing.
 */
public final class FullImageAdManager {
    public final InterstitialAd interstitialAd;

    public FullImageAdManager(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void showAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
