/*
 * A delayed task whose retries run only on request: automatic scheduleRetry does nothing, and
 * retryNow schedules through the parent at most once until the next execute re-arms it.
 */
package app.ads

import com.fyber.fairbid.ads.banner.internal.BannerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class OneShotRetryTask(
    task: BannerTask,
    retrySchedule: RetryPolicy,
    executorService: ScheduledExecutorService
) : DelayedTask(task, retrySchedule, executorService) {


    override fun scheduleRetry() {}

    private val ready = AtomicBoolean(true)

    override fun execute() {
        super.execute()
        ready.set(true)
    }

    fun retryNow() {
        if (ready.compareAndSet(true, false)) {
            super.scheduleRetry()
        }
    }

}
