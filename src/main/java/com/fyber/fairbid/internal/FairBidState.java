package com.fyber.fairbid.internal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the mediation SDK has started.
 */
public class FairBidState {

    public final AtomicBoolean started = new AtomicBoolean(false);

    public boolean isStarted() {
        return started.get();
    }
}
