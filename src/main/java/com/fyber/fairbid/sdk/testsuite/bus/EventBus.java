package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's internal event bus: events are messages posted on the main thread, each kind by its
 * message code, handed to the receivers registered for that code.
 */
public final class EventBus {

    /** Receives the payload (message.obj) of one kind of event. */
    public interface EventReceiver<T> {
        void onEvent(T event);
    }

    private static final SparseArray<List<Object>> receivers = new SparseArray<>();

    public static final Handler eventBusMainThread = new Handler(Looper.getMainLooper(), EventBus::dispatch);

    private EventBus() {
    }

    /** The receiver is a Handler.Callback (given the whole message) or an EventReceiver. */
    public static synchronized void registerReceiver(int code, Object receiver) {
        List<Object> list = receivers.get(code);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(code, list);
        }
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    public static synchronized void unregisterReceiver(int code, Object receiver) {
        List<Object> list = receivers.get(code);
        if (list != null) {
            list.remove(receiver);
        }
    }

    public static synchronized boolean hasReceivers(int code) {
        List<Object> list = receivers.get(code);
        return list != null && !list.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static boolean dispatch(Message message) {
        List<Object> current;
        synchronized (EventBus.class) {
            List<Object> list = receivers.get(message.what);
            current = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Object receiver : current) {
            if (receiver instanceof Handler.Callback) {
                ((Handler.Callback) receiver).handleMessage(message);
            } else {
                ((EventReceiver<Object>) receiver).onEvent(message.obj);
            }
        }
        return true;
    }
}
