/*
 * Defers one call on a captured object and a long value, and the tag c picks the call. Tags 1 to 4
 * have their own logic: reporting an active user and then starting or resuming a session, timing
 * out a waterfall auction, sending a player analytics event, and showing a date error in a picker.
 * The other tags forward to static helpers. As with its sibling runnables, e is cast inside each
 * branch, so the tag and the object type must match.
 */
package com.applovin.exoplayer2.b

import ads.ActiveUserReporter
import ads.Waterfall
import app.dispatch3.AnalyticsCollector
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.`kl$d`
import com.fyber.offerwall.q1_2
import com.inmobi.media.t1_2
import com.my.tracker.obfuscated.s0_2
import com.yandex.mobile.ads.impl.cv
import com.yandex.mobile.ads.impl.pc_2
import player.PlayerController
import registry.MediationRegistry
import util.DateText
import util.Platform

/**
 * Runs one of several deferred calls, selected by [c], passing the captured target [e] and value [d_4].
 */
class c0_2 : Runnable {

    @JvmField
    val c: Int

    @JvmField
    val d_4: Long

    @JvmField
    val e: Any?

    constructor(duration: Long, callback: () -> Unit) {
        // The lambda constructor always selects tag 8, so run hands the callback and duration to
        // branch 8.
        c = 8
        this.d_4 = duration
        this.e = callback
    }

    constructor(target: Any?, duration: Long, type: Int) {
        this.c = type
        this.e = target
        this.d_4 = duration
    }

    override fun run() {
        when (c) {
            0 -> g_2.a.c(e as g_2.a, d_4)
            1 -> {
                val manager = e as MediationManager
                ActiveUserReporter.report(
                    MediationManager.f(manager).getReportActiveUserUrl(),
                    MediationManager.d(manager),
                    com.fyber.fairbid.internal.e_2.b.j()
                )
                // Only a d_4 strictly greater than the session background timeout starts a new
                // session and sends NEW_USER_SESSION. A value equal to or below it sends
                // USER_SESSION_IN_FOREGROUND, so with a timeout of 30000, d_4 = 30000 stays in the
                // foreground branch.
                if (d_4 > MediationManager.f(manager).getSessionBackgroundTimeout()) {
                    MediationManager.h(manager).start()
                    val reporter = MediationManager.b(manager)
                    val rawUserId = UserInfo.getRawUserId()
                    val event = reporter.eventFactory.create(q1_2.NEW_USER_SESSION)
                    event.params.put("user_id", rawUserId)
                    kotlin.jvm.internal.n.a(reporter.sender, event, event, false)
                } else {
                    val reporter = MediationManager.b(manager)
                    val rawUserId = UserInfo.getRawUserId()
                    val event = reporter.eventFactory.create(q1_2.USER_SESSION_IN_FOREGROUND)
                    event.params.put("user_id", rawUserId)
                    kotlin.jvm.internal.n.a(reporter.sender, event, event, false)
                }
            }
            2 -> {
                val waterfall = e as Waterfall
                // The compareAndSet lets only one caller run the timeout handling, and an auction
                // whose future is already done skips it, so entries are not failed twice.
                if (!waterfall.auctionFuture.isDone && waterfall.expired.compareAndSet(false, true)) {
                    Logger.debug("Waterfall - Time to auction of $d_4 seconds has expired.")
                    // the first ready entry is delivered; every other entry is timed out
                    var delivered = false
                    for (entry in waterfall.entries) {
                        if (!delivered) {
                            val result = entry.fetchResult
                            val filled: Boolean
                            // An entry counts as still pending only if it has no fetch result or
                            // its completedAt is 0, and only such entries can be delivered. For
                            // example, with entries [completed, pending and ready, pending and
                            // ready], the first is failed, the second is delivered and the third
                            // is failed.
                            if ((if (result != null) result.completedAt else 0L) == 0L) {
                                val adapter = entry.adapter
                                if (adapter != null) {
                                    val context = waterfall.requestContext
                                    val model = entry.networkModel
                                    if (!model.a(context) && adapter.isReady(model.c, model.getInstanceId())) {
                                        waterfall.deliver(entry, true)
                                        filled = true
                                    } else {
                                        filled = false
                                    }
                                } else {
                                    filled = false
                                }
                            } else {
                                filled = false
                            }
                            if (filled) {
                                delivered = true
                                continue
                            }
                        }
                        entry.timedOut = true
                        entry.fail("Timeout has been reached")
                    }
                    // finish runs only after every entry is settled, and the TIMEOUT notice is
                    // posted on the main-thread bus, with the request id in arg1, only when tag 17
                    // has receivers.
                    waterfall.finish()
                    val reason = `kl$d`.TIMEOUT
                    if (EventBus.hasReceivers(17)) {
                        val eventBusMainThread = EventBus.eventBusMainThread
                        val message = eventBusMainThread.obtainMessage(17)
                        message.arg1 = waterfall.request.getId()
                        message.obj = reason
                        eventBusMainThread.sendMessage(message)
                    }
                }
            }
            3 -> {
                val controller = (e as MediationRegistry).value as PlayerController
                val apiLevel = Platform.apiLevel
                val collector = controller.core.analytics as AnalyticsCollector
                // One event time is passed both to send and to the payload builder, so both carry
                // the same timestamp.
                val eventTime = collector.newEventTime()
                collector.send(eventTime, 1010, com.selnodex.internal.utils.a(eventTime, d_4, 4))
            }
            4 -> {
                val picker = e as com.google.android.material.datepicker.g_2
                // Spaces in the formatted date become non-breaking spaces so the date is not split
                // across lines in the error, and picker.f supplies the format pattern.
                val error = String.format(picker.f, DateText.format(d_4).replace(' ', '\u00a0'))
                picker.c.setError(error)
                picker.a()
            }
            5 -> t1_2.a(e as t1_2, d_4)
            6 -> com.my.tracker.obfuscated.m_2.B(e as com.my.tracker.obfuscated.m_2, d_4)
            7 -> s0_2.c(e as s0_2, d_4)
            8 -> cv.b(d_4, e as () -> Unit)
            else -> pc_2.a.c(e as pc_2.a, d_4)
        }
    }
}
