package com.applovin.impl.mediation.debugger.ui.a

import app.ads.PlacementShow
import app.ads.ShowEventListener
import app.ads.TrackingResultListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay

/**
 * A listener of the SDK's futures, chosen by kind. Kind 4: an ad was displayed (owner the show's
 * tracker, third its show, fourth its display): the show success is stamped and reported, and the
 * billable impression is tracked when the network tells it, or at once when it tells none.
 */
class g_2(
    private val owner: Any,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : SettableFuture.Listener<Any?> {

    override fun onComplete(result: Any?, error: Throwable?) {
        when (kind) {
            4 -> {
                if (result != true) {
                    return
                }
                val tracker = owner as ShowEventListener
                val show = third as PlacementShow
                val display = fourth as AdDisplay
                show.showSuccessTimestamp = tracker.clock.currentTimeMillis()
                tracker.handleShowEvent(1, show, null)
                val billable = if (display.supportsBillableImpressionCallback()) {
                    display.billableImpressionListener
                } else {
                    display.adDisplayedListener
                }
                billable.addListener(TrackingResultListener(tracker, show, 2), tracker.scheduler)
            }
            else -> throw IllegalArgumentException("No listener of kind $kind")
        }
    }
}
