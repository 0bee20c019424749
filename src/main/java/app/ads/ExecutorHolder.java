/*
 * Keeps a ScheduledExecutorService but exposes it only through the plainer ExecutorService type.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
    public final ExecutorService executor;

    public ExecutorHolder(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
