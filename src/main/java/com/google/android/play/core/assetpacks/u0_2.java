package com.google.android.play.core.assetpacks;

import android.util.Log;

/**
 * Logs a caught error of the ad SDK: z(error, what failed, error).
 */
public final class u0_2 {

    private u0_2() {
    }

    public static void z(Throwable error, String message, Throwable cause) {
        Log.e("CAS.AI", message + error.getClass().getName(), cause);
    }
}
