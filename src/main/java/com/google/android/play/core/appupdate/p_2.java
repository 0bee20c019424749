package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

/**
 * The ad SDKs' helpers: a0 opens the first SDK's preferences file, Z saves its enabled ad formats,
 * e makes the display a cached ad reports its show to, f names the device's connection.
 */
public final class p_2 {

    private p_2() {
    }

    public static SharedPreferences a0(Context context) {
        return context.getSharedPreferences("com.velvovik.ads", Context.MODE_PRIVATE);
    }

    public static void Z(SharedPreferences prefs, int adTypes) {
        prefs.edit().putInt("using_ad_formats", adTypes).apply();
    }

    public static AdDisplay e() {
        return AdDisplay.newBuilder().build();
    }

    /** The device's connection as events name it: "wifi", "cellular", "ethernet", "other" or "none". */
    public static String f(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity == null ? null
                : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
