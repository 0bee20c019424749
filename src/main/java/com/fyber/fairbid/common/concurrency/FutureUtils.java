/*
 * Helpers that join SettableFutures through listeners run on a given executor. withTimeout races a
 * scheduled timer against the source. combine and allOf count completions down to zero. bind
 * forwards one future's outcome to another. isTimeout recognizes the error withTimeout produces,
 * and getImmediately reads a future without blocking.
 */
package com.fyber.fairbid.common.concurrency;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helpers joining SettableFutures: timeouts, combinations and forwarding.
 */
public final class FutureUtils {

    private FutureUtils() {
    }

    /** A future with the source's result, or an error caused by a TimeoutException once the time is up. */
    public static <V> SettableFuture<V> withTimeout(SettableFuture<V> source, ScheduledExecutorService executor,
                                                    long timeout, TimeUnit unit) {
        SettableFuture<V> result = SettableFuture.create();
        // The timeout wraps a TimeoutException in an ExecutionException, so isTimeout has to walk
        // the cause chain to spot it.
        ScheduledFuture<?> timer = executor.schedule(
                () -> result.setException(new ExecutionException(new TimeoutException("Timed out after " + timeout + " " + unit))),
                timeout, unit);
        source.addListener((SettableFuture.Listener<V>) (value, error) -> {
            // cancel(false) stops a timer that has not fired yet, without interrupting one already
            // running.
            timer.cancel(false);
            if (error != null) {
                result.setException(error);
            } else {
                result.set(value);
            }
        }, executor);
        return result;
    }

    /** Completes with true once both futures are done. */
    public static SettableFuture<Boolean> combine(ScheduledExecutorService executor, SettableFuture<?> first,
                                                  SettableFuture<?> second) {
        SettableFuture<Boolean> result = SettableFuture.create();
        // The counter starts at 2. Each completion decrements it, and the second one sets true.
        // countDown ignores values and errors, so a failed source still counts.
        AtomicInteger left = new AtomicInteger(2);
        Runnable countDown = () -> {
            if (left.decrementAndGet() == 0) {
                result.set(true);
            }
        };
        first.addListener(countDown, executor);
        second.addListener(countDown, executor);
        return result;
    }

    /** Completes with true once every future of the list is done. */
    public static SettableFuture<Boolean> allOf(List<? extends SettableFuture<?>> futures,
                                                ScheduledExecutorService executor) {
        SettableFuture<Boolean> result = SettableFuture.create();
        // For example, three futures count down 3, 2, 1, 0, and the last completion sets true.
        AtomicInteger left = new AtomicInteger(futures.size());
        // With an empty list no listener will ever run, so the result is completed here at once.
        if (futures.isEmpty()) {
            result.set(true);
        }
        for (SettableFuture<?> future : futures) {
            future.addListener(() -> {
                if (left.decrementAndGet() == 0) {
                    result.set(true);
                }
            }, executor);
        }
        return result;
    }

    public static boolean isTimeout(Throwable throwable) {
        // Walks the cause chain; for example, withTimeout's ExecutionException wrapping a
        // TimeoutException returns true.
        while (throwable != null) {
            if (throwable instanceof TimeoutException) {
                return true;
            }
            throwable = throwable.getCause();
        }
        return false;
    }

    /** Forwards the source's result or error to the target. */
    public static <V> void bind(SettableFuture<? extends V> source, SettableFuture<V> target, ScheduledExecutorService executor) {
        source.addListener((SettableFuture.Listener<V>) (value, error) -> {
            if (error != null) {
                target.setException(error);
            } else {
                target.set(value);
            }
        }, executor);
    }

    /** The result of a done future, or the given default when it is not done or failed. */
    public static <V> V getImmediately(Future<V> future, V defaultValue) {
        // Checking isDone first means get never blocks the caller.
        if (!future.isDone()) {
            return defaultValue;
        }
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException | RuntimeException e) {
            return defaultValue;
        }
    }
}
