// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): the SDK's start.
package com.yandex.mobile.ads.common;

import android.content.Context;

import adstandin.AdScreen;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        AdScreen.post(listener::onInitializationCompleted);
    }

    public static String getLibraryVersion() {
        return "6.0.1";
    }
}
