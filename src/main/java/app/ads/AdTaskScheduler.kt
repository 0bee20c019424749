package app.ads

import com.fyber.offerwall.EventSendAction
import com.fyber.offerwall.QueueDrainAction
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class AdTaskScheduler(
    val sender: AdEventHandler,
    val ioExecutor: ScheduledThreadPoolExecutor,
    val foregroundRunnableFactory: ContextExecutorHolder
) {

    /**
     * Holds at most 10000 pending events.
     */
    val pendingQueue = ArrayBlockingQueue<AnalyticsEvent>(10000)
    /** True while no event is on its way: set once the start has answered, and again each time the queue is drained. */
    val isReady = AtomicBoolean(false)

    fun dispatch(event: AnalyticsEvent, immediately: Boolean) {
        val eventQueue = EventLiveData(event.descriptor.id)
        val ioExecutor = ioExecutor
        // Immediate sends go out at once. Other sends wait for the app to be in the foreground.
        val send = Runnable(EventSendAction(this, event, eventQueue))
        val sendRunnable = if (immediately) {
            send
        } else {
            RetryableTask(send, foregroundRunnableFactory.contextProvider.current(), ioExecutor)
        }
        // On completion, sends the next queued event or marks the scheduler idle
        val backoffRetryTask = BackoffRetryTask(sendRunnable, ioExecutor, QueueDrainAction(this))
        // The task is added to the event's queue before it starts, so the queue holds it before it
        // can run.
        eventQueue.addTask(backoffRetryTask)
        backoffRetryTask.start()
    }
}
