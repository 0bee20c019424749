/*
 * Connects AdMob interstitials and rewarded ads to mediation. Start-up is synchronous: onStart
 * calls MobileAds.initialize with an empty completion listener, and credentials count as present
 * when the config's app_id is not empty. A fetch uses the options' instance id as the ad unit id,
 * builds a cached-ad wrapper and posts the AdMob load to the UI-thread executor. The wrapper's
 * load callback settles the returned future, unless an empty ad unit id fails the fetch at once.
 */
package com.fyber.fairbid.sdk.mediation.adapter.admob;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velvovik.adapters.admob.AdMobFullScreenCallback;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.ads.ActivityLifecycleCallbacksAdapter;
import app.ads.AdMobCachedInterstitialAd;
import app.ads.AdMobCachedRewardedAd;
import app.ads.InterstitialLoadCallback;
import app.ads.RewardedFetchCallback;

/**
 * Mediation adapter for AdMob interstitial and rewarded ads. A loaded ad's response is kept by the AdMob
 * metadata interceptor, so that a shown ad's creative can be reported.
 */
public class AdMobAdapter extends NetworkAdapter {

    public AdMobAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @NonNull
    @Override
    public final List<String> getPermissions() {
        return Collections.singletonList("android.permission.INTERNET");
    }

    @NonNull
    @Override
    public final List<String> getActivities() {
        return Collections.singletonList("com.google.android.gms.ads.AdActivity");
    }

    @Override
    public final int getInstanceNameResource() {
        return R.string.fb_ts_network_instance_ad_unit_id;
    }

    @NonNull
    @Override
    public final EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED);
    }

    @Override
    public final String getMarketingVersion() {
        return MobileAds.getVersion().toString();
    }

    @NonNull
    @Override
    public final List<String> getCredentialsInfo() {
        // Reads app_id from the configuration on each call rather than caching it.
        return Collections.singletonList("App ID: " + getConfiguration().getValue("app_id"));
    }

    @Override
    public final int getIconResource() {
        return R.drawable.fb_ic_network_admob;
    }

    @Override
    public final boolean isAdapterStartAsync() {
        // Unlike AppLovin, which reports its start through setAdapterStarted from an init
        // callback, this adapter does not wait for the empty initialize listener in onStart.
        return false;
    }

    @Override
    public final String getMinimumSupportedVersion() {
        return "22.0.0";
    }

    @NonNull
    @Override
    public final Network getNetwork() {
        return Network.ADMOB;
    }

    /**
     * Consent is not forwarded to AdMob, so the value passed in has no effect here.
     */
    @Override
    public final void setGdprConsent(int gdprConsent) { }

    @Override
    public final boolean isOnBoard() {
        return Utils.classExists("com.google.android.gms.ads.MobileAds");
    }

    @Override
    public final boolean areCredentialsAvailable() {
        return !isConfigEmpty("app_id");
    }

    @Override
    public final void onInit() { }

    @Override
    public final void onStart() {
        // Nothing waits on this completion listener before a fetch is made.
        MobileAds.initialize(context, () -> { });
    }

    @Override
    public final void muteAdsOnStart(boolean mute) { }

    @Override
    public AbstractInterceptor getInterceptor() {
        return AdMobInterceptor.INSTANCE;
    }

    @Override
    public final SettableFuture<DisplayableFetchResult> performNetworkFetch(FetchOptions fetchOptions) {
        SettableFuture<DisplayableFetchResult> future = SettableFuture.create();
        // The instance id from the options is used directly as the AdMob ad unit id.
        String adUnitId = fetchOptions.getNetworkInstanceId();
        // TextUtils.isEmpty treats both null and "" as missing, so either one fails with
        // CONFIGURATION_ERROR before the SDK is touched.
        if (TextUtils.isEmpty(adUnitId)) {
            future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No ad unit id.")));
            return future;
        }
        // The stand-in's ads show over the app's activity, so there is no ad activity to intercept.
        if (fetchOptions.getAdType() == Constants.AdType.REWARDED) {
            // The wrapper is created before the load so that the callback below can hand it the
            // loaded ad. It gets a no-op lifecycle-callbacks adapter and a fresh AdDisplay.
            AdMobCachedRewardedAd rewardedAd = new AdMobCachedRewardedAd(adUnitId, context, activityProvider,
                    uiThreadExecutorService, new ActivityLifecycleCallbacksAdapter() { }, this,
                    AdMobInterceptor.INSTANCE, AdDisplay.newBuilder().build());
            // Holds the wrapper and the future, and receives each load outcome from the AdMob
            // callback below.
            RewardedFetchCallback rewardedCallback = new RewardedFetchCallback(rewardedAd, future);
            // The Google Mobile Ads SDK expects loads on the main thread, so the call is posted to
            // the UI-thread executor and this method returns the future while it is still pending.
            uiThreadExecutorService.execute(() -> RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            // Metadata is stored under the ad type and ad unit id before the
                            // wrapper sees the ad, so it is already there by the time the ad can
                            // be shown.
                            AdMobInterceptor.INSTANCE.storeMetadataForInstance(Constants.AdType.REWARDED, adUnitId,
                                    ad.getResponseInfo().toString());
                            rewardedCallback.onAdLoaded(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError error) {
                            // A failed load skips the interceptor and goes straight to the
                            // callback.
                            rewardedCallback.onAdFailedToLoad(error);
                        }
                    }));
            // Returning here keeps a rewarded fetch from falling through to the interstitial path.
            return future;
        }
        // Every ad type other than rewarded takes this interstitial path. The capabilities list
        // only interstitial and rewarded.
        AdMobCachedInterstitialAd cachedAd = new AdMobCachedInterstitialAd(adUnitId, context, activityProvider,
                uiThreadExecutorService, new ActivityLifecycleCallbacksAdapter() { }, this, AdMobInterceptor.INSTANCE,
                AdDisplay.newBuilder().build());
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(cachedAd, future);
        uiThreadExecutorService.execute(() -> InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        AdMobInterceptor.INSTANCE.storeMetadataForInstance(Constants.AdType.INTERSTITIAL, adUnitId,
                                ad.getResponseInfo().toString());
                        // The full-screen callback is set before the wrapper receives the ad, so
                        // show events for this interstitial reach cachedAd.
                        ad.setFullScreenContentCallback(new AdMobFullScreenCallback(cachedAd));
                        loadCallback.onAdLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        loadCallback.onAdFailedToLoad(error);
                    }
                }));
        return future;
    }
}
