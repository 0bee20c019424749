package com.velvovik.internal;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.internal.impl.AdsSettingsImpl;
import com.velvovik.mediation.NativeAdContent;
import com.velvovik.sdk.nativead.NativeAdView2;

import ads.AdSize2;
import ads.AdsManager;

/**
 * Static helpers of the ad SDK (the files import it as kotlin.jvm.internal.n, a package the host
 * cannot load from the app): error texts (K), the settings cache key (L), the first retry delay
 * (I), the native ad template (N) and detaching a view (M).
 */
public final class AdsUtils {

    private AdsUtils() {
    }

    /**
     * The text of an ad error code, as onShowFailed reports it.
     */
    public static String K(int code) {
        switch (code) {
            case 0: return "Internal error";
            case 2: return "No internet connection detected";
            case 3: return "No Fill";
            case 6: return "Invalid configuration";
            case 1001: return "Ad are not ready. Please wait for the ad to load";
            case 1002: return "Manager is disabled or not initialized";
            case 1004: return "Reached cap for user";
            case 2001: return "Interval between Ads has not yet passed";
            case 2002: return "Another ad is already displayed";
            case 2003: return "Application is not in foreground";
            default: return "Error code " + code;
        }
    }

    public static String L(AdsManager manager) {
        return "cas_settings_" + manager.getId();
    }

    /**
     * Milliseconds before a failed unit may load again; each further failure waits half as long
     * again.
     */
    public static int I(AdsSettingsImpl settings) {
        return 10000;
    }

    public static void N(NativeAdView2 view, NativeAdContent content, AdSize2 size) {
        view.buildTemplate(content, size);
    }

    public static void M(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
