/*
 * Answers two questions about an InitTask's fetch state from static helpers. Each helper reads the
 * task's state while holding the task's monitor, then checks availability or elapsed time outside
 * it. The instance keeps a FetchResult builder and two concurrent maps, none of which the static
 * helpers touch.
 */
package app.ads;

import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.offerwall.AdLifecycleState;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class FetchStateMachine {

    public final ConcurrentHashMap states = new ConcurrentHashMap<>();

    public final ConcurrentHashMap timestamps = new ConcurrentHashMap<>();

    public final FetchResult.Builder resultBuilder;

    public FetchStateMachine(FetchResult.Builder resultBuilder) {
        this.resultBuilder = resultBuilder;
    }

    /**
     * True only when the task is in the ready state and its availability reports not available;
     * every other state returns false.
     */
    public static boolean isReadyButUnavailable(InitTask task) {
        AdLifecycleState currentState;
        synchronized (task) {
            currentState = task.state;
        }
        return currentState == AdLifecycleState.ready && !task.getAvailability().isAvailable();
    }

    public static boolean isOutsideNoResponseWindow(InitTask task, long now) {
        AdLifecycleState currentState;
        synchronized (task) {
            currentState = task.state;
        }
        // Any state other than fetching counts as inside the window.
        if (currentState != AdLifecycleState.fetching) {
            return false;
        }
        long diff = now - task.startedAt;
        // The comparison is strict: with startedAt 1000 and a 3000 ms window, now 4000 gives diff
        // 3000 and false, while now 4500 gives 3500 and true, which is also logged.
        boolean hasExpired = diff > ((long) task.noResponseWindowMs);
        if (hasExpired) {
            Logger.debug(String.format(Locale.ENGLISH, "FetchStateMachine - the current fetch is ongoing for %d ms and is outside of the `no response cache` window of %d ms", Long.valueOf(diff), Integer.valueOf(task.noResponseWindowMs)));
        }
        return hasExpired;
    }
}
