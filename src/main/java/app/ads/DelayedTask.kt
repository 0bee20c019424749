package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A task run now or again later on a schedule of retry delays, until it is paused.
 */
open class DelayedTask(
    val task: Runnable,
    val retrySchedule: RetryPolicy,
    val executorService: ScheduledExecutorService
) {
    @Volatile
    var paused = false

    @Volatile
    var pending: ScheduledFuture<*>? = null

    /** Runs the task now, in place of a pending retry. */
    open fun execute() {
        pending?.cancel(false)
        pending = null
        executorService.execute(task)
    }

    /** Runs the task again after the schedule's current delay, then moves the schedule on. */
    open fun scheduleRetry() {
        if (paused) {
            return
        }
        pending = executorService.schedule({ execute() }, retrySchedule.delay, TimeUnit.MILLISECONDS)
        retrySchedule.advance()
    }
}
