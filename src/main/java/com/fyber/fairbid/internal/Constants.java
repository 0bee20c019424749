package com.fyber.fairbid.internal;

/**
 * SDK-wide constants.
 */
public final class Constants {

    private Constants() {
    }

    public enum AdType {
        BANNER, INTERSTITIAL, REWARDED, UNKNOWN
    }
}
