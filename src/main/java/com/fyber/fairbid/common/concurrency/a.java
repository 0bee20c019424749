/*
 * Static helpers that pass their arguments unchanged to FutureUtils and return what it returns,
 * plus a_2, a base listener that narrows a future's error to an Exception. The two timeout helpers
 * differ only in taking a long or an int timeout.
 */
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The short name some callers use for FutureUtils.
 */
public final class a {

    private a() {
    }

    /** A listener of a future that gets its result and, when it failed, the error as an exception. */
    public abstract static class a_2 implements SettableFuture.Listener<Object> {
        /**
         * The future this listener was made for, kept for subclasses.
         */
        protected final SettableFuture<?> future;

        protected a_2(SettableFuture<?> future) {
            this.future = future;
        }

        public abstract void a(Object result, Exception error);

        @Override
        public final void onComplete(Object result, Throwable error) {
            // No error gives null; an Exception, such as the CancellationException SettableFuture
            // reports on cancel, passes as is; any other Throwable, for example an Error, is
            // wrapped as the cause of a new Exception.
            a(result, error == null ? null : error instanceof Exception ? (Exception) error : new Exception(error));
        }
    }

    public static <V> SettableFuture<V> a(SettableFuture<V> source, ScheduledExecutorService executor, long timeout,
                                          TimeUnit unit) {
        return FutureUtils.withTimeout(source, executor, timeout, unit);
    }

    public static <V> SettableFuture<V> a(SettableFuture<V> source, ScheduledExecutorService executor, int timeout,
                                          TimeUnit unit) {
        return FutureUtils.withTimeout(source, executor, timeout, unit);
    }

    public static SettableFuture<Boolean> a(ScheduledExecutorService executor, SettableFuture<?> first,
                                            SettableFuture<?> second) {
        return FutureUtils.combine(executor, first, second);
    }

    public static boolean a(Throwable throwable) {
        return FutureUtils.isTimeout(throwable);
    }

    public static <V> V a(Future<V> future, V defaultValue) {
        return FutureUtils.getImmediately(future, defaultValue);
    }

    public static <V> void a(SettableFuture<? extends V> source, SettableFuture<V> target, ScheduledExecutorService executor) {
        FutureUtils.bind(source, target, executor);
    }
}
