/*
 * Builds the native ad's view when the ad held in AppUtils.nativeAd finishes loading. It inflates
 * native_ad_layout into the screen's native_ad_container, adds the AdOptionsView to
 * ad_choices_container, fills the text fields from the ad, then registers the view with the SDK
 * for clicks and impressions. Errors, clicks, impressions and media downloads are ignored.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.melraro.mousawirposterapp.DesignPart.Fullimageview;
import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the native ad container in Fullimageview's layout once the screen's current NativeAd (the
 * one Fullimageview keeps in AppUtils.nativeAd) has loaded, as AdLoadListener does for
 * DesignFragment.
 */
public final class NativeAdBinder implements NativeAdListener {
    public final Fullimageview activity;

    public NativeAdBinder(Fullimageview activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = AppUtils.nativeAd;
        // A later screen replaces AppUtils.nativeAd, so an older ad's load is not drawn.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Releases any view this ad was bound to earlier, so registerViewForInteraction below
        // binds it to the new view only.
        nativeAd.unregisterView();

        NativeAdLayout nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // Inflated without attaching; removeAllViews then addView make a repeated load replace the
        // previous ad view instead of stacking a second one.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the ad choices control first in its container, which was emptied just
        // before.
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the media and icon views
        // are passed separately for the SDK to fill.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
