// Stand-in for the Fyber Marketplace SDK's device helpers (com.fyber.inneractive.sdk.util): the app
// context the SDK was started with and the screen size in pixels and dp.
package com.fyber.inneractive.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceUtils {

    public static Context appContext;

    private DeviceUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int pxToDp(int px) {
        return Math.round(px / metrics().density);
    }
}
