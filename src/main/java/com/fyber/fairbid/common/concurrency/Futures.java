package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.Future;

/**
 * Reads futures without checked exceptions.
 */
public final class Futures {

    private Futures() {
    }

    /** The future's result when it is done and did not fail, else the default. */
    public static <V> V getUnchecked(Future<V> future, V defaultValue) {
        return FutureUtils.getImmediately(future, defaultValue);
    }
}
