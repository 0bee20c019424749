/*
 * Sends the stored analytics event with its callback through the scheduler's sender, so the send
 * can run later as a Function0.
 */
package com.fyber.offerwall

import app.ads.AdTaskScheduler
import app.ads.AnalyticsEvent
import app.ads.EventLiveData

class EventSendAction(
    private val sender: AdTaskScheduler,
    private val event: AnalyticsEvent,
    private val callback: EventLiveData
) : Function0<Unit> {

    override fun invoke() {
        sender.sender.sendEventWithId(event, callback)
    }
}
