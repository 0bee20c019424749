package com.fyber.fairbid.ads;

/**
 * The offer wall: whether it was started.
 */
public final class OfferWall {

    static volatile boolean started;

    private OfferWall() {
    }

    public static boolean isStarted() {
        return started;
    }
}
