// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): its demand-only API, initialized
// with an app key, loading interstitial, rewarded and banner instances at once (or answering no fill when a test set
// it), showing them as a plain full-screen ad or banner.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
}
