// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): the SDK's start with an app id and signature.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.callbacks.StartCallback;

import adstandin.AdScreen;

public final class Chartboost {
    private static boolean started;

    private Chartboost() {
    }

    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        AdScreen.trackActivities(context);
        AdScreen.post(() -> {
            started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
            callback.onStartCompleted(started ? null : new com.chartboost.sdk.events.StartError("Invalid app id or signature"));
        });
    }

    public static boolean isSdkStarted() {
        return started;
    }

    public static String getSDKVersion() {
        return "9.3.1";
    }
}
