// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): initialize with a game id, load placements and show them; answers at once, with no fill
// when a test set it.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import adstandin.AdScreen;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    private static boolean initialized;
    private static final Set<String> LOADED = new HashSet<>();

    private UnityAds() {
    }

    /**
     * The context and testMode are ignored, so this stub never switches to test ads the way Unity
     * Ads does when testMode is true.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        AdScreen.post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
            } else {
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * This stub always gives the same fixed string, while Unity Ads reports the version of the SDK
     * that is linked in.
     */
    public static String getVersion() {
        return "4.9.2";
    }

    /**
     * The load options are ignored, so their object id ties nothing together. Loaded state is kept
     * only per placement id.
     */
    public static void load(String placementId, UnityAdsLoadOptions options, IUnityAdsLoadListener listener) {
        AdScreen.post(() -> {
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized");
            } else if (AdScreen.isNoFill("Unity")) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            } else {
                LOADED.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        show(activity, placementId, new UnityAdsShowOptions(), listener);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (!LOADED.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
            return;
        }
        boolean[] completed = {false};
        AdScreen.show(activity, "Unity", true, new AdScreen.Listener() {
            @Override public void onShown() { listener.onUnityAdsShowStart(placementId); }
            @Override public void onClicked() { listener.onUnityAdsShowClick(placementId); }
            @Override public void onReward() { completed[0] = true; }

            @Override
            public void onClosed() {
                listener.onUnityAdsShowComplete(placementId,
                        completed[0] ? UnityAdsShowCompletionState.COMPLETED : UnityAdsShowCompletionState.SKIPPED);
            }
        });
    }
}
