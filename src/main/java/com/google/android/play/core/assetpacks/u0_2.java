package com.google.android.play.core.assetpacks;

import android.util.Log;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;

import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the ad SDKs: z logs a caught error (error, what failed, error), a reads a network's
 * load error text as a request failure, b a Pangle load error code as a fetch failure, f tells a
 * map that holds entries.
 */
public final class u0_2 {

    private u0_2() {
    }

    public static void z(Throwable error, String message, Throwable cause) {
        Log.e("CAS.AI", message + error.getClass().getName(), cause);
    }

    /** The request failure a network's load error text stands for: no fill, time-out, network or unknown. */
    public static RequestFailure a(String errorMessage) {
        String message = errorMessage.toLowerCase(Locale.ROOT);
        if (message.contains("no fill") || message.contains("no ad")) {
            return RequestFailure.NO_FILL;
        }
        if (message.contains("timeout") || message.contains("timed out")) {
            return RequestFailure.TIMEOUT;
        }
        if (message.contains("network") || message.contains("connection")) {
            return RequestFailure.NETWORK_ERROR;
        }
        return RequestFailure.UNKNOWN;
    }

    /** A Pangle load error code as a fetch failure. */
    public static FetchFailure b(int code) {
        return new FetchFailure(RequestFailure.UNKNOWN, "Pangle error " + code);
    }

    public static boolean f(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
