package app.ads

import app.task.RunnableDispatcher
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
    val queue = ArrayBlockingQueue<AnalyticsEvent>(10000)
    val isBusy = AtomicBoolean(false)

    fun dispatch(event: AnalyticsEvent, immediately: Boolean) {
        val eventQueue = EventLiveData(event.details.value)
        val ioExecutor = ioExecutor
        // Immediate sends call sendImmediately once. Other sends go through RunnableDispatcher
        // with the argument 4 and the current foreground context.
        val sendRunnable = if (immediately) {
            Runnable { sender.sendImmediately(event, eventQueue) }
        } else {
            RetryableTask(
                RunnableDispatcher({ sender.send(event, eventQueue) }, 4),
                foregroundRunnableFactory.contextProvider.current(),
                ioExecutor
            )
        }
        // On completion, sends the next queued event or marks the scheduler idle
        val backoffRetryTask = BackoffRetryTask(
            sendRunnable,
            ioExecutor
        ) {
            if (!queue.isEmpty()) {
                // Events taken from the queue are always sent non-immediately.
                dispatch(queue.poll(), false)
            } else {
                isBusy.compareAndSet(true, false)
            }
        }
        // The task is added to the event's queue before it starts, so the queue holds it before it
        // can run.
        eventQueue.addTask(backoffRetryTask)
        backoffRetryTask.start()
    }
}
