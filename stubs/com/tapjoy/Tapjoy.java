// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry here serves: a plain network that
// connects at once, loads at once and shows its ad as a plain full-screen dialog, calling back as the SDK does.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.UUID;

public final class Tapjoy {
    static Activity activity;
    static TJVideoListener videoListener;
    private static volatile boolean connected;
    private static final TJPrivacyPolicy privacyPolicy = new TJPrivacyPolicy();
    private static final String userToken = UUID.randomUUID().toString();
    public static boolean advertisingIdOptedOut;

    private Tapjoy() {
    }

    public static String getVersion() {
        return "12.10.0";
    }

    /** Connects when an SDK key is given; the listener hears it on the main thread. */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void setVideoListener(TJVideoListener listener) {
        videoListener = listener;
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void optOutAdvertisingID(Context context, boolean optOut) {
        advertisingIdOptedOut = optOut;
    }

    public static void setDebugEnabled(boolean enabled) {
    }
}
