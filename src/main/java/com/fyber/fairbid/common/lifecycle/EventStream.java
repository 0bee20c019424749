package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A stream of events: each event goes to every listener on its executor; the first one also completes firstEventFuture.
 */
public class EventStream<E> {

    public interface EventListener<E> {
        void onEvent(E event);
    }

    public final SettableFuture<E> firstEventFuture = SettableFuture.create();
    private final List<Object[]> listeners = new ArrayList<>();
    private final List<E> events = new ArrayList<>();

    public static <E> EventStream<E> create() {
        return new EventStream<>();
    }

    /** Forwards every event of the source, past and future, to the target. */
    public static <E> void bind(EventStream<E> source, EventStream<E> target, Executor executor) {
        source.addListener(target::sendEvent, executor);
    }

    @SuppressWarnings("unchecked")
    public void sendEvent(E event) {
        List<Object[]> current;
        synchronized (this) {
            events.add(event);
            current = new ArrayList<>(listeners);
        }
        firstEventFuture.set(event);
        for (Object[] entry : current) {
            EventListener<E> listener = (EventListener<E>) entry[0];
            ((Executor) entry[1]).execute(() -> listener.onEvent(event));
        }
    }

    /** Adds a listener; it also gets the events sent before. */
    public void addListener(EventListener<E> listener, Executor executor) {
        List<E> past;
        synchronized (this) {
            listeners.add(new Object[]{listener, executor});
            past = new ArrayList<>(events);
        }
        for (E event : past) {
            executor.execute(() -> listener.onEvent(event));
        }
    }

    public synchronized void removeListener(EventListener<E> listener) {
        listeners.removeIf(entry -> entry[0] == listener);
    }
}
