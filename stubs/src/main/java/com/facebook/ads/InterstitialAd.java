// Stand-in for the audience-network ad SDK's interstitial: a load (no network) reports onAdLoaded on the main thread; show reports displayed then dismissed, after which the ad is no longer loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Always succeeds on the next main-loop turn, with no network; onError, onAdClicked and
     * onLoggingImpression are never called, unlike the real ad.
     */
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void loadAd(LoadConfig config) {
        if (config.listener != null) {
            listener = config.listener;
        }
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; a shown ad is used up, so isAdLoaded is false again afterwards. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            // Both callbacks run before show returns; the real ad reports dismissal only when the
            // user closes it.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    /** Releases the ad: it is no longer loaded and keeps no listener. */
    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static final class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
