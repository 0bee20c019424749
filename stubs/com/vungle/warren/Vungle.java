// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): start with an app id, load and play placements; answers at once, with no fill when a test
// set it.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import adstandin.AdScreen;

public final class Vungle {
    private static boolean initialized;
    private static final Set<String> LOADED = new HashSet<>();

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        AdScreen.trackActivities(context);
        AdScreen.post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(VungleException.CONFIGURATION_ERROR));
            } else {
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * This always returns an empty list, unlike Vungle, which lists the app's configured
     * placements once it is initialized.
     */
    public static Collection<String> getValidPlacements() {
        return Collections.emptyList();
    }

    public static String getAvailableBidTokens(Context context, String placementId, int size) {
        return initialized ? UUID.randomUUID().toString() : null;
    }

    public static boolean canPlayAd(String placementId) {
        return canPlayAd(placementId, null);
    }

    public static boolean canPlayAd(String placementId, String markup) {
        return LOADED.contains(placementId);
    }

    /**
     * The markup and config, muting included, are ignored.
     */
    public static void loadAd(String placementId, String markup, AdConfig config, LoadAdCallback callback) {
        AdScreen.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
            } else if (AdScreen.isNoFill("Vungle")) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                LOADED.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void loadAd(String placementId, AdConfig config, LoadAdCallback callback) {
        loadAd(placementId, null, config, callback);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        playAd(placementId, null, config, callback);
    }

    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        if (!LOADED.remove(placementId) || AdScreen.topActivity() == null) {
            callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY));
            return;
        }
        AdScreen.show(AdScreen.topActivity(), "Vungle", true, new AdScreen.Listener() {
            @Override public void onShown() { callback.onAdStart(placementId); callback.onAdViewed(placementId); }
            @Override public void onClicked() { callback.onAdClick(placementId); }
            @Override public void onReward() { callback.onAdRewarded(placementId); }

            @Override
            public void onClosed() {
                // Every close reports the ad as completed and the call to action as not clicked,
                // even after an early close or a click, unlike Vungle, which reports what
                // happened.
                callback.onAdEnd(placementId, true, false);
                callback.onAdEnd(placementId);
            }
        });
    }
}
