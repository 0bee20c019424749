package com.fyber.offerwall;

/**
 * The two products an event or a crash report comes from.
 */
public enum SdkModule {
    FAIRBID,
    OFFERWALL
}
