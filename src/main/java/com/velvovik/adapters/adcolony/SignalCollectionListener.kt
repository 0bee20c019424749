package com.velvovik.adapters.adcolony

import com.adcolony.sdk.AdColonySignalsListener
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.sdk.base.ThreadHelper

/**
 * Hands the signals AdColony collected to the bid request of one bidding unit, on the worker
 * thread.
 */
internal class SignalCollectionListener(
    private val bidding: AdColonyBidding,
    private val request: BidRequestBuilder
) : AdColonySignalsListener() {

    override fun onSuccess(signals: String?) {
        ThreadHelper.postToWorker { bidding.buildBidRequest(request, signals) }
    }

    override fun onFailure() {
        ThreadHelper.postToWorker { bidding.buildBidRequest(request, null) }
    }
}
