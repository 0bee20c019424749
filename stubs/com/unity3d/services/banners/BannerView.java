// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): a banner view; a load shows a plain banner in it at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAdsLoadOptions;

import adstandin.AdScreen;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerShown(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);

        void onBannerLeftApplication(BannerView view);
    }

    /** A listener that is told only what it overrides. */
    public abstract static class Listener implements IListener {
        @Override public void onBannerLoaded(BannerView view) { }
        @Override public void onBannerShown(BannerView view) { }
        @Override public void onBannerClick(BannerView view) { }
        @Override public void onBannerFailedToLoad(BannerView view, BannerErrorInfo info) { }
        @Override public void onBannerLeftApplication(BannerView view) { }
    }

    private final String placementId;
    private IListener listener;

    /**
     * The size is ignored: the banner added on load does not follow the size asked for, unlike
     * Unity Ads, whose banner takes that size.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * The options are ignored. A view with no listener set drops the load without adding any
     * banner.
     */
    public void load(UnityAdsLoadOptions options) {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("Unity")) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill", BannerErrorCode.NO_FILL));
                return;
            }
            removeAllViews();
            addView(AdScreen.bannerView(getContext(), "Unity", v -> listener.onBannerClick(this)));
            listener.onBannerLoaded(this);
            listener.onBannerShown(this);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
