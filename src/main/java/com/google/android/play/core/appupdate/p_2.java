package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's preference helpers: a0 opens its preferences file, Z saves the enabled ad formats.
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
}
