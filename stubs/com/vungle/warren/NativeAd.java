// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): a native ad of a placement: load, assets, and the views it is registered in.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.ui.view.MediaView;

import java.util.List;

import adstandin.AdScreen;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(AdConfig config, String markup, NativeAdListener listener) {
        this.listener = listener;
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("Vungle")) {
                listener.onAdLoadError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                loaded = true;
                listener.onNativeAdLoaded(this);
            }
        });
    }

    /**
     * Every ad gives these same fixed assets, unlike Vungle, which returns the title, text, rating
     * and icon of the loaded creative.
     */
    public String getAdTitle() { return "Vungle test ad"; }
    public String getAdBodyText() { return "A native ad of the Vungle stand-in."; }
    public String getAdCallToActionText() { return "Open"; }
    public Double getAdStarRating() { return null; }
    public String getAdSponsoredText() { return ""; }
    public String getAppIcon() { return ""; }

    public boolean canPlayAd() {
        return loaded;
    }

    public void setAdOptionsRootView(FrameLayout root) {
    }

    /**
     * The media view and icon are left untouched, unlike Vungle, which renders the ad's media and
     * icon into them.
     */
    public void registerViewForInteraction(NativeAdLayout layout, MediaView mediaView, ImageView icon, List<View> clickable) {
        for (View view : clickable) view.setOnClickListener(v -> listener.onAdClick(placementId));
        listener.onAdImpression(placementId);
    }

    public void unregisterView() {
    }

    public void destroy() {
        loaded = false;
    }
}
