package com.fyber.fairbid.common.concurrency.callbacks;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.concurrency.a;

/**
 * Told of a future's outcome (onResult): its value, or the exception it failed with.
 */
public abstract class ResultCallback extends a.a_2 {

    protected ResultCallback(SettableFuture<?> future) {
        super(future);
    }

    public abstract void onResult(Object result, Exception exception);

    @Override
    public final void a(Object result, Exception error) {
        onResult(result, error);
    }
}
