package com.velvovik.internal.bidding

import com.velvovik.internal.services.BaseEventReporter
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BiddingAdBase
import org.json.JSONObject

/**
 * Carries one auction outcome (rank, price, network) and delivers notices to bidding units. A
 * response and a failed send both lead to onNoticeCompleted, which reloads bidUnit through the
 * handler when shouldReload allows it.
 */
internal class BiddingNotifier(
    val handler: BiddingHandler,
    val bidUnit: BiddingAdBase?,
    rank: Int,
    price: Double,
    network: String
) : BidNotice(rank, price, network) {

    override fun onNoticeCompleted() {
        // Nothing reloads without a winning unit, or when shouldReload declines.
        if (!shouldReload() || bidUnit == null) return

        handler.logTag
        bidUnit.network

        handler.loadContent(bidUnit)
    }

    override fun onNoticeResponse(response: BaseEventReporter) {
        if (response.body() == null) {
            JSONObject().put("error", response.error.toString())
                .put("code", response.code)
        }
        onNoticeCompleted()
    }

    fun sendNotice(unit: BiddingAdBase) {
        try {
            unit.handleNotice(this)
        } catch (t: Throwable) {
            "Send notice failed: $t".also {
                handler.logUnit(it, unit)
            }
            // Completing here keeps the reload step running even when the unit throws.
            onNoticeCompleted()
        }
    }

    fun sendLossNotices(units: Array<out BiddingAdBase>) {
        val builder = StringBuilder("Send Loss notice, clearing price ")
        builder.append(ServiceLocator.format.format(price))
        builder.append(":")
        for (unit in units) {
            // The winning bidUnit and units without a cached ad get no loss notice. Every other
            // unit receives this same notifier, so they all share one clearing price.
            if (unit != bidUnit && unit.isAdCached()) {
                builder.append(" ")
                builder.append(unit.network)
                sendNotice(unit)
            }
        }
        handler.logTag
    }
}
