// Stand-in for the audience-network ad SDK's banner view: loadAd fills it (no network) with a placeholder banner on the main thread; destroy empties it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Needs no network and never fails: the placeholder text appears on the next main-loop turn,
     * where the real banner fetches an ad and can report errors.
     */
    public void loadAd() {
        destroyed = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText("Ad " + placementId);
                banner.setGravity(Gravity.CENTER);
                int height = (int) (adSize.getHeightDp() * getResources().getDisplayMetrics().density);
                addView(banner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
