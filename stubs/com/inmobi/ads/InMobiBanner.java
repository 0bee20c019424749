// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): a banner view of a placement,
// loaded as InMobiAd does; a loaded banner shows the plain stand-in banner, and a tap on it counts as a click.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Collections;

import adstandin.AdScreen;

public class InMobiBanner extends FrameLayout {
    public enum AnimationType { ANIMATION_OFF }

    private BannerAdEventListener listener;
    private final InMobiAd ad;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        ad = new InMobiAd(placementId) {
            @Override void onFetched(AdMetaInfo info) { if (listener != null) listener.onAdFetchSuccessful(InMobiBanner.this, info); }
            @Override void onFetchFailed(InMobiAdRequestStatus status) { if (listener != null) listener.onAdFetchFailed(InMobiBanner.this, status); }
            @Override void onLoadFailed(InMobiAdRequestStatus status) { if (listener != null) listener.onAdLoadFailed(InMobiBanner.this, status); }

            @Override
            void onLoaded(AdMetaInfo info) {
                // With no listener the loaded banner is never shown here, although the SDK shows
                // it either way.
                if (listener == null) return;
                removeAllViews();
                addView(AdScreen.bannerView(getContext(), "InMobi",
                        v -> listener.onAdClicked(InMobiBanner.this, Collections.emptyMap())));
                listener.onAdLoadSucceeded(InMobiBanner.this, info);
                listener.onAdDisplayed(InMobiBanner.this);
                listener.onAdImpression(InMobiBanner.this);
            }
        };
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(java.util.Map<String, String> extras) {
        ad.setExtras(extras);
    }

    /**
     * Ignored here, so the banner never refreshes, unlike the SDK's timed refresh.
     */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void load() {
        ad.load();
    }

    public PreloadManager getPreloadManager() {
        return ad.getPreloadManager();
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
