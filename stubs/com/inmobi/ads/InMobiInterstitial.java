// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): a full-screen ad of a placement,
// loaded as InMobiAd does and shown through adstandin.AdScreen over the activity it was made with; watching it to its
// close unlocks its rewards.
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Collections;

import adstandin.AdScreen;

public class InMobiInterstitial extends InMobiAd {
    private final Context context;
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        super(placementId);
        this.context = context;
        this.listener = listener;
    }

    @Override void onFetched(AdMetaInfo info) { listener.onAdFetchSuccessful(this, info); }

    @Override void onFetchFailed(InMobiAdRequestStatus status) { listener.onAdFetchFailed(this, status); }

    @Override void onLoaded(AdMetaInfo info) { listener.onAdLoadSucceeded(this, info); }

    @Override void onLoadFailed(InMobiAdRequestStatus status) { listener.onAdLoadFailed(this, status); }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            listener.onAdDisplayFailed(this);
            return;
        }
        loaded = false;
        AdScreen.show((Activity) context, "InMobi", true, new AdScreen.Listener() {
            @Override
            public void onShown() {
                listener.onAdDisplayed(InMobiInterstitial.this, info());
                listener.onAdImpression(InMobiInterstitial.this);
            }

            @Override public void onClicked() { listener.onAdClicked(InMobiInterstitial.this, Collections.emptyMap()); }
            // Rewards come as an empty map here; the SDK passes the rewards set up for the
            // placement.
            @Override public void onReward() { listener.onRewardsUnlocked(InMobiInterstitial.this, Collections.emptyMap()); }
            @Override public void onClosed() { listener.onAdDismissed(InMobiInterstitial.this); }
        });
    }
}
