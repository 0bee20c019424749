package com.fyber.fairbid.common.concurrency;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells listeners when the app goes to the background (pause) and comes back (resume), and keeps
 * when that happened.
 */
public class PauseSignal {

    /** Told of every pause and resume. */
    public interface Listener {
        void onPause(PauseSignal pauseSignal);

        void onResume(PauseSignal pauseSignal);
    }

    /** Told of every resume (a) and pause (b). */
    public interface a {
        void a(PauseSignal pauseSignal);

        void b(PauseSignal pauseSignal);
    }

    public final String name;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean inForeground = new AtomicBoolean(true);
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final List<a> c = new CopyOnWriteArrayList<>();
    public volatile long pausedAt;
    public volatile long resumedAt = System.currentTimeMillis();
    public volatile long foregroundStart = System.currentTimeMillis();
    public volatile long foregroundEnd;

    public PauseSignal(String name) {
        this.name = name;
        // The resume listeners (a) are told through the Listeners, which the signal's owner tells
        // of each resume.
        listeners.add(new Listener() {
            @Override
            public void onPause(PauseSignal pauseSignal) {
            }

            @Override
            public void onResume(PauseSignal pauseSignal) {
                notifyResumed();
            }
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addListener(a listener) {
        c.add(listener);
    }

    /** The app went to the background. */
    public void pause() {
        if (paused.compareAndSet(false, true)) {
            pausedAt = System.currentTimeMillis();
            foregroundEnd = pausedAt;
            inForeground.set(false);
            for (Listener listener : listeners) {
                listener.onPause(this);
            }
            for (a listener : c) {
                listener.b(this);
            }
        }
    }

    /** Tells the resume listeners (a) that the app is back. */
    private void notifyResumed() {
        inForeground.set(true);
        foregroundStart = resumedAt;
        for (a listener : c) {
            listener.a(this);
        }
    }
}
