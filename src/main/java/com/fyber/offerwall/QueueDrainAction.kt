/*
 * Sends at most one queued event per invocation, dispatching the head of pendingQueue. When the
 * queue is empty, it marks the scheduler ready instead.
 */
package com.fyber.offerwall

import app.ads.AdTaskScheduler
import com.fyber.fairbid.internal.Logger

class QueueDrainAction(private val queue: AdTaskScheduler) : Function0<Unit> {

    override fun invoke() {
        val queuedEvent = queue.pendingQueue.poll()
        if (queuedEvent != null) {
            Logger.debug("[QueuingEventSender] The event ${queuedEvent.descriptor.id} will now be sent")
            queue.dispatch(queuedEvent, false)
        } else {
            // compareAndSet only changes the flag when it is false, so a flag that is already true
            // stays true.
            queue.isReady.compareAndSet(false, true)
        }
    }
}
