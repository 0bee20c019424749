package com.fyber.fairbid.ads;

/**
 * Told whether the SDK started.
 */
public interface FairBidListener {
    void mediationStarted();

    void mediationFailedToStart(String errorMessage, int errorCode);
}
