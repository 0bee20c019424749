// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): a banner view: cache, then show shows a plain banner in it.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowEvent;

import java.util.UUID;

import adstandin.AdScreen;

public class Banner extends FrameLayout implements Ad {
    public enum BannerSize {
        STANDARD(320, 50), MEDIUM(300, 250), LEADERBOARD(728, 90);

        public final int width;
        public final int height;

        BannerSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final String location;
    private final BannerCallback callback;
    private String adId;

    /**
     * The size and mediation arguments are ignored in this stub, so nothing sets the view to the
     * chosen width and height, unlike the Chartboost SDK, where the BannerSize fixes the banner's
     * size.
     */
    public Banner(Context context, String location, BannerSize size, BannerCallback callback, Mediation mediation) {
        super(context);
        this.location = location;
        this.callback = callback;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void cache() {
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("Chartboost")) {
                callback.onAdLoaded(new CacheEvent(null, this), new CacheError(CacheError.Code.NO_AD_FOUND, null));
            } else {
                adId = UUID.randomUUID().toString();
                callback.onAdLoaded(new CacheEvent(adId, this), null);
            }
        });
    }

    @Override
    public boolean isCached() {
        return adId != null;
    }

    @Override
    public void show() {
        String id = adId;
        removeAllViews();
        addView(AdScreen.bannerView(getContext(), "Chartboost", v -> callback.onAdClicked(new ClickEvent(id, this), null)));
        callback.onAdShown(new ShowEvent(id, this), null);
        callback.onImpressionRecorded(new ImpressionEvent(id, this));
    }

    @Override
    public void clearCache() {
        adId = null;
    }

    public void detach() {
        removeAllViews();
    }
}
