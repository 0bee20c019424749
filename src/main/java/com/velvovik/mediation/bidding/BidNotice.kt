package com.velvovik.mediation.bidding

import com.velvovik.internal.services.BaseEventReporter

/**
 * The auction's result for one bidding unit: rank 0 won (price is what it pays), any other rank is
 * the loss reason (2 timed out, 102 a higher bid, 103 the waterfall); price then is the winner's.
 */
abstract class BidNotice(val rank: Int, val price: Double, val network: String) {

    private var confirmed = false

    val isWin: Boolean
        get() = rank == 0

    val isAuction: Boolean
        get() = isWin

    val reason: Int
        get() = rank

    /**
     * A winning unit confirms its notice, so its ad content is loaded.
     */
    fun confirm() {
        confirmed = true
        onNoticeCompleted()
    }

    fun shouldReload(): Boolean = isWin && confirmed

    abstract fun onNoticeCompleted()

    abstract fun onNoticeResponse(response: BaseEventReporter)
}
