// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): its demand-only API, initialized
// with an app key, loading interstitial, rewarded and banner instances at once (or answering no fill when a test set
// it), showing them as a plain full-screen ad or banner; and LevelPlay, its own mediation, which loads one
// interstitial, one rewarded ad and banners from the same app key (its ads tell no revenue), and tells its
// impression listeners of each ad shown.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import adstandin.AdScreen;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static String appKey;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static final Set<String> INTERSTITIALS = new HashSet<>();
    private static final Set<String> REWARDED = new HashSet<>();
    private static final Map<String, ISDemandOnlyBannerLayout> BANNERS = new HashMap<>();

    private IronSource() {
    }

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        // Only the app key is kept here: the context and ad units go unused and nothing reaches a
        // server, so every load succeeds unless the key is null or empty or a test set no fill.
        IronSource.appKey = appKey;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return INTERSTITIALS.contains(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return REWARDED.contains(instanceId);
    }

    /** 508: the SDK was not initialized; 509: no ads to show (the code ironSource gives a no fill). */
    private static IronSourceError loadError() {
        if (appKey == null || appKey.isEmpty()) return new IronSourceError(508, "Init failed: missing app key");
        if (AdScreen.isNoFill("IronSource")) return new IronSourceError(509, "No ads to show");
        return null;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        ISDemandOnlyInterstitialListener listener = interstitialListener;
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onInterstitialAdLoadFailed(instanceId, error);
            } else {
                INTERSTITIALS.add(instanceId);
                listener.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = rewardedListener;
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onRewardedVideoAdLoadFailed(instanceId, error);
            } else {
                REWARDED.add(instanceId);
                listener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener listener = interstitialListener;
        if (!INTERSTITIALS.remove(instanceId)) {
            listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
            return;
        }
        AdScreen.show(ContextProvider.getInstance().getCurrentActiveActivity(), "IronSource", false, new AdScreen.Listener() {
            @Override public void onShown() { listener.onInterstitialAdOpened(instanceId); }
            @Override public void onClicked() { listener.onInterstitialAdClicked(instanceId); }
            @Override public void onReward() { }
            @Override public void onClosed() { listener.onInterstitialAdClosed(instanceId); }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = rewardedListener;
        if (!REWARDED.remove(instanceId)) {
            listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
            return;
        }
        AdScreen.show(ContextProvider.getInstance().getCurrentActiveActivity(), "IronSource", true, new AdScreen.Listener() {
            @Override public void onShown() { listener.onRewardedVideoAdOpened(instanceId); }
            @Override public void onClicked() { listener.onRewardedVideoAdClicked(instanceId); }
            @Override public void onReward() { listener.onRewardedVideoAdRewarded(instanceId); }
            @Override public void onClosed() { listener.onRewardedVideoAdClosed(instanceId); }
        });
    }

    /**
     * The size is ignored here; the SDK lays out the banner at the size given.
     */
    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout layout, String instanceId) {
        ISDemandOnlyBannerListener listener = layout.getListener();
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onBannerAdLoadFailed(instanceId, error);
            } else {
                BANNERS.put(instanceId, layout);
                layout.setBanner(instanceId, AdScreen.bannerView(activity, "IronSource", v -> listener.onBannerAdClicked(instanceId)));
                listener.onBannerAdLoaded(instanceId);
            }
        });
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
        ISDemandOnlyBannerLayout layout = BANNERS.remove(instanceId);
        if (layout != null) layout.destroy();
    }

    private static LevelPlayInterstitialListener levelPlayInterstitialListener;
    private static LevelPlayRewardedVideoManualListener levelPlayRewardedListener;
    private static AdInfo levelPlayInterstitial;
    private static AdInfo levelPlayRewarded;
    private static final Set<ImpressionDataListener> IMPRESSION_LISTENERS = new CopyOnWriteArraySet<>();

    /** A LevelPlay ad's info: the ironSource network served it, through an auction of its own. */
    private static AdInfo levelPlayAd(String adUnit) {
        // No revenue is given here, unlike LevelPlay, whose ad info carries the ad's estimated
        // revenue.
        return new AdInfo(adUnit, UUID.randomUUID().toString(), "ironSource", null, "");
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        IMPRESSION_LISTENERS.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        IMPRESSION_LISTENERS.remove(listener);
    }

    static void impression(AdInfo info) {
        for (ImpressionDataListener listener : IMPRESSION_LISTENERS) {
            listener.onImpressionSuccess(new ImpressionData(info.getAuctionId(), info.getRevenue()));
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = levelPlayInterstitialListener;
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                levelPlayInterstitial = levelPlayAd("interstitial");
                listener.onAdReady(levelPlayInterstitial);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return levelPlayInterstitial != null;
    }

    public static void showInterstitial(Activity activity) {
        LevelPlayInterstitialListener listener = levelPlayInterstitialListener;
        AdInfo info = levelPlayInterstitial;
        levelPlayInterstitial = null;
        if (info == null) {
            listener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
            return;
        }
        AdScreen.show(activity, "IronSource", false, new AdScreen.Listener() {
            @Override public void onShown() { listener.onAdOpened(info); listener.onAdShowSucceeded(info); impression(info); }
            @Override public void onClicked() { listener.onAdClicked(info); }
            @Override public void onReward() { }
            @Override public void onClosed() { listener.onAdClosed(info); }
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        levelPlayRewardedListener = listener;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = levelPlayRewardedListener;
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                levelPlayRewarded = levelPlayAd("rewarded");
                listener.onAdReady(levelPlayRewarded);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return levelPlayRewarded != null;
    }

    public static void showRewardedVideo(Activity activity) {
        LevelPlayRewardedVideoManualListener listener = levelPlayRewardedListener;
        AdInfo info = levelPlayRewarded;
        levelPlayRewarded = null;
        if (info == null) {
            listener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
            return;
        }
        // A fixed placement here, whereas the SDK reports the placement and reward set up for the
        // app.
        Placement placement = new Placement("DefaultRewardedVideo", "Reward", 1);
        AdScreen.show(activity, "IronSource", true, new AdScreen.Listener() {
            @Override public void onShown() { listener.onAdOpened(info); impression(info); }
            @Override public void onClicked() { listener.onAdClicked(placement, info); }
            @Override public void onReward() { listener.onAdRewarded(placement, info); }
            @Override public void onClosed() { listener.onAdClosed(info); }
        });
    }

    /**
     * The size is ignored here, as for the demand-only banner.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        LevelPlayBannerListener listener = layout.getLevelPlayBannerListener();
        AdScreen.post(() -> {
            IronSourceError error = loadError();
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                AdInfo info = levelPlayAd("banner");
                listener.onAdLoaded(info);
                layout.setBanner(info, AdScreen.bannerView(layout.getContext(), "IronSource", v -> listener.onAdClicked(info)));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroy();
    }
}
