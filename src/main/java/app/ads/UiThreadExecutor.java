/*
 * A single shared ExecutorService runs work on the main looper. A caller already on the main
 * thread runs the task inline, and any other thread posts it to a main-looper Handler. The
 * shutdown methods do nothing, so the service never reports being shut down or terminated.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's view work on the main thread; a task submitted from the main thread runs at once.
 */
public final class UiThreadExecutor extends AbstractExecutorService {

    private static final UiThreadExecutor INSTANCE = new UiThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UiThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // Comparing loopers tells whether the calling thread is the main thread; a task from there
        // finishes before execute returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }

    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Returns no tasks, and anything already posted stays queued on the handler.
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
