/*
 * A Runnable that defers itself while its PauseSignal is paused. run checks the flag: when paused,
 * it registers as a listener at most once and returns. onResume unregisters it and resubmits it to
 * the executor, whose call to run checks the pause flag again.
 */
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.Executor;

/**
 * A task that waits while its pause signal is paused: run while paused defers it to the next
 * resume.
 */
public abstract class PausableRunnable implements Runnable, PauseSignal.Listener {

    private final PauseSignal signal;
    private final Executor executor;
    private boolean waiting;

    protected PausableRunnable(PauseSignal signal, Executor executor) {
        this.signal = signal;
        this.executor = executor;
    }

    public abstract void runTask();

    @Override
    public final void run() {
        // The lock and the waiting flag stop concurrent runs during a pause from registering
        // twice.
        synchronized (this) {
            if (signal.paused.get()) {
                if (!waiting) {
                    waiting = true;
                    signal.addListener(this);
                }
                return;
            }
        }
        runTask();
    }

    @Override
    public void onPause(PauseSignal pauseSignal) {
    }

    @Override
    public void onResume(PauseSignal pauseSignal) {
        synchronized (this) {
            waiting = false;
            signal.listeners.remove(this);
        }
        // Runs outside the lock; if the signal is paused again by then, run simply waits for the
        // next resume.
        executor.execute(this);
    }
}
