package app.ads

import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Keeps a context reference together with the scheduled executor that goes with it, and makes
 * the tasks that wait for the app to be in the foreground.
 */
class ContextExecutorHolder(
    val contextProvider: ContextReference,
    val executor: ScheduledThreadPoolExecutor
) {
    fun create(runnable: Runnable): RetryableTask = RetryableTask(runnable, contextProvider.current(), executor)
}
