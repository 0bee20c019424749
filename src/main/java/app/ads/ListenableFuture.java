package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Future that also accepts a listener to be run on a given executor.
 */
public interface ListenableFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}
