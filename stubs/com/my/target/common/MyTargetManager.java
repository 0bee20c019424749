// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the bidder token a bid request carries.
package com.my.target.common;

import android.content.Context;

import java.util.UUID;

public final class MyTargetManager {
    private static String bidderToken;

    private MyTargetManager() {
    }

    /** One token for this install, made on first use. */
    public static synchronized String getBidderToken(Context context) {
        if (bidderToken == null) bidderToken = UUID.randomUUID().toString();
        return bidderToken;
    }
}
