package com.fyber;

import com.fyber.fairbid.FairBid;

/**
 * The short name some callers use for the SDK's state: y() tells whether it has started, u() its version.
 */
public final class a {

    private a() {
    }

    public static boolean y() {
        return FairBid.hasStarted();
    }

    public static String u() {
        return FairBid.SDK_VERSION;
    }
}
