package app.ads

import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Keeps a context reference together with the scheduled executor that goes with it.
 */
internal class ContextExecutorHolder(
    val activityProvider: ContextReference,
    val executor: ScheduledThreadPoolExecutor
)
