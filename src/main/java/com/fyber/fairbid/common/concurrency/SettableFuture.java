/*
 * A future that completes once: the first of set, setException or cancel stores the outcome under
 * the object's lock, then opens the latch that get waits on and hands each queued listener task to
 * its executor. Listeners added after completion are handed over at once, and the Listener form
 * turns the stored state into a value-or-error callback.
 */
package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ads.ListenableFuture;

/**
 * A future completed once, by set or setException; listeners run on their executor when it completes.
 */
public class SettableFuture<V> implements ListenableFuture<V> {

    public interface Listener<V> {
        void onComplete(V result, Throwable error);
    }

    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Tasks added before completion, guarded by this; complete copies and clears it so each task
     * runs once and outside the lock.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private volatile boolean done;
    private volatile boolean cancelled;
    private V value;
    private Throwable exception;

    protected SettableFuture() {
    }

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable, false);
    }

    /**
     * Only the first call succeeds; for example set(1) followed by setException(e) returns false,
     * and get still returns 1. Cancel goes through here too, so it also loses to an earlier set.
     */
    private boolean complete(V value, Throwable throwable, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.value = value;
            this.exception = throwable;
            this.cancelled = cancel;
            this.done = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        // The latch opens before listeners run, so blocked get calls return without waiting on
        // them.
        latch.countDown();
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        Runnable task = () -> executor.execute(runnable);
        synchronized (this) {
            // Checked under the same lock complete uses, so a listener cannot slip in after the
            // pending list was copied and be missed.
            if (!done) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    public void addListener(Listener<? super V> listener, Executor executor) {
        addListener(() -> {
            // Cancellation is reported as a new CancellationException with a null value; a failure
            // gives null and its exception.
            Throwable error = cancelled ? new CancellationException() : exception;
            listener.onComplete(error == null ? value : null, error);
        }, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        latch.await();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private V result() throws ExecutionException {
        // Cancellation is checked first, because cancel leaves exception null.
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }
}
