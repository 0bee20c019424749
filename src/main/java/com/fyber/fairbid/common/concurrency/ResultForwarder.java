package com.fyber.fairbid.common.concurrency;

/**
 * A listener that passes its source's result, or its error, on to a target future.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultForwarder implements SettableFuture.Listener<Object> {

    private final SettableFuture target;

    public ResultForwarder(SettableFuture<?> source, SettableFuture<?> target) {
        this.target = target;
    }

    @Override
    public void onComplete(Object value, Throwable error) {
        if (error != null) {
            target.setException(error);
        } else {
            target.set(value);
        }
    }
}
