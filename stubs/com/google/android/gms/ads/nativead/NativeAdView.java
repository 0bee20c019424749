// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the view a native ad is registered in: setNativeAd counts the impression, and a tap on a
// registered asset view counts a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private View storeView;
    private View priceView;
    private View starRatingView;
    private View imageView;
    private MediaView mediaView;
    private AdChoicesView adChoicesView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setStoreView(View view) { storeView = view; }
    public View getStoreView() { return storeView; }
    public void setPriceView(View view) { priceView = view; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setImageView(View view) { imageView = view; }
    public View getImageView() { return imageView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setAdChoicesView(AdChoicesView view) { adChoicesView = view; }
    public AdChoicesView getAdChoicesView() { return adChoicesView; }

    public void setNativeAd(NativeAd ad) {
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView, imageView, mediaView}) {
            if (view != null) view.setOnClickListener(v -> ad.onClicked());
        }
        // The impression counts here as soon as the ad is set, even if the view never shows; the
        // SDK counts it only once the ad is on screen.
        ad.onImpression();
    }
}
