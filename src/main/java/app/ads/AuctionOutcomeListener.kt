package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger

/**
 * Settles an exchange auction's result from its HTTP answer as an auction without a winner of its
 * own, so the waterfall's winner stands. A failed request fails the result.
 */
class AuctionOutcomeListener(
    private val auctionStartTime: Long,
    private val auctionResult: SettableFuture<TimedRequest>
) : SettableFuture.Listener<AuctionRequestResponse> {

    override fun onComplete(response: AuctionRequestResponse?, error: Throwable?) {
        val now = System.currentTimeMillis()
        if (error != null) {
            auctionResult.setException(error)
            return
        }
        if (response != null && response.statusCode != 204 && response.response.length() > 0) {
            // Reading a bid's markup is the exchange response parser's work, which this build lacks.
            Logger.debug("AuctionRequester - the exchange answered with a bid, which is not loaded")
        }
        auctionResult.set(AuctionTimedRequest(auctionStartTime, now - auctionStartTime, null))
    }
}
