/*
 * Fills the design screen's native ad slot once a Facebook Audience Network ad has loaded.
 * DesignFragment creates a NativeAd and passes its own root view to this listener. When onAdLoaded
 * fires for the ad the fragment still holds, it inflates the ad layout into native_ad_container
 * and puts an AdOptionsView into ad_choices_container. It then copies the ad's text fields into
 * the layout and registers the title and call-to-action button for clicks. The error, click,
 * impression and media callbacks are empty, so a failed load leaves the container as it was.
 */
package app.home.screens;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;
import java.util.List;

public class AdLoadListener implements NativeAdListener {
    /**
     * Its nativeAd field decides whether a loaded ad is still current; it also supplies the
     * activity used for inflating and for the options view.
     */
    public final DesignFragment fragment;
    /**
     * Root view from DesignFragment.onCreateView; both ad containers are looked up in it.
     */
    public final View rootView;

    public AdLoadListener(DesignFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops callbacks for an ad the fragment no longer holds, for example one replaced when
        // onCreateView ran again and created a new NativeAd.
        if (fragment.nativeAd == null || fragment.nativeAd != ad)
            return;

        NativeAd nativeAd = fragment.nativeAd;
        Log.e("NativeAds", "" + nativeAd);
        if (null == nativeAd || nativeAd != ad) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(fragment.getActivity(), nativeAd, nativeAdLayout);
        // Cleared first so the container holds exactly one options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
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
