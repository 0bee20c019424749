// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): the SDK's start with an app id and signature.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.ads.FullscreenAd;

import java.lang.ref.WeakReference;

import com.chartboost.sdk.callbacks.StartCallback;

import adstandin.AdScreen;

public final class Chartboost {
    private static boolean started;
    private static WeakReference<Application> tracked = new WeakReference<>(null);

    private Chartboost() {
    }

    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        Context app = context.getApplicationContext();
        if (app instanceof Application && tracked.get() != app) {
            tracked = new WeakReference<>((Application) app);
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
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

    /** Keeps the activity on top, which full-screen ads are shown over. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { FullscreenAd.host = new WeakReference<>(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
