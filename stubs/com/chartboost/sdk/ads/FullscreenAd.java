// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): what caching and showing an interstitial or rewarded ad share.
package com.chartboost.sdk.ads;

import android.app.Activity;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

import java.util.UUID;

import adstandin.AdScreen;

public abstract class FullscreenAd implements Ad {
    private final String location;
    private final DismissibleAdCallback callback;
    private final boolean rewarded;
    private String adId;

    protected FullscreenAd(String location, DismissibleAdCallback callback, Mediation mediation, boolean rewarded) {
        this.location = location;
        this.callback = callback;
        this.rewarded = rewarded;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void cache() {
        // This stub caches and shows whether or not the SDK has started, unlike the Chartboost
        // SDK, which answers with a SESSION_NOT_STARTED error when its start has not finished.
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
        Activity activity = AdScreen.topActivity();
        String id = adId;
        if (id == null || activity == null) {
            callback.onAdShown(new ShowEvent(id, this), new ShowError(ShowError.Code.NO_CACHED_AD, null));
            return;
        }
        adId = null;
        callback.onAdRequestedToShow(new ShowEvent(id, this));
        AdScreen.show(activity, "Chartboost", rewarded, new AdScreen.Listener() {
            @Override
            public void onShown() {
                callback.onAdShown(new ShowEvent(id, FullscreenAd.this), null);
                callback.onImpressionRecorded(new ImpressionEvent(id, FullscreenAd.this));
            }

            @Override
            public void onClicked() {
                callback.onAdClicked(new ClickEvent(id, FullscreenAd.this), null);
            }

            @Override
            public void onReward() {
                ((RewardedCallback) callback).onRewardEarned(new RewardEvent(id, FullscreenAd.this, 1));
            }

            @Override
            public void onClosed() {
                callback.onAdDismiss(new DismissEvent(id, FullscreenAd.this));
            }
        });
    }

    @Override
    public void clearCache() {
        adId = null;
    }
}
