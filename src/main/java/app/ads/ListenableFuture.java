/*
 * Extends Future with a way to run a callback on a chosen executor.
 */
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
