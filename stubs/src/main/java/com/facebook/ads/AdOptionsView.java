// Stand-in for the audience-network ad SDK's ad-options badge shown next to a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        // Plain text here, where the real view shows the AdChoices icon.
        setText("Ad options");
        setContentDescription("Ad options: " + nativeAd.getAdvertiserName());
    }
}
