// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): configure with an app id, then request interstitials and banner views of zones; answers at
// once, with no fill when a test set it.
package com.adcolony.sdk;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import adstandin.AdScreen;

public final class AdColony {
    private static String appId;
    private static AdColonyRewardListener rewardListener;
    private static final Map<String, AdColonyZone> ZONES = new HashMap<>();

    private AdColony() {
    }

    public static boolean configure(Application application, String appId, String... zoneIds) {
        if (appId == null || appId.isEmpty()) return false;
        AdColony.appId = appId;
        AdScreen.trackActivities(application);
        return true;
    }

    /** The SDK's version; empty until it is configured. */
    public static String getSDKVersion() {
        return appId == null ? "" : "4.8.0";
    }

    public static AdColonyZone getZone(String zoneId) {
        return ZONES.get(zoneId);
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Signals here hold only the app id, unlike the device data the SDK gathers for a bid.
     */
    public static void collectSignals(AdColonySignalsListener listener) {
        AdScreen.post(() -> {
            if (appId == null) listener.onFailure();
            else listener.onSuccess(Base64.encodeToString(("app=" + appId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        });
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        // Options, bid markup too, are ignored here, and every full-screen zone counts as
        // rewarded; the SDK takes these from the bid and the zone's settings.
        AdColonyZone zone = zone(zoneId, 0);
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("AdColony")) listener.onRequestNotFilled(zone);
            else listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        AdColonyZone zone = zone(zoneId, 1);
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("AdColony")) listener.onRequestNotFilled(zone);
            else listener.onRequestFilled(new AdColonyAdView(AdScreen.topActivity(), zoneId, listener));
        });
        return true;
    }

    private static AdColonyZone zone(String zoneId, int type) {
        AdColonyZone zone = new AdColonyZone(zoneId, type);
        ZONES.put(zoneId, zone);
        return zone;
    }
}
