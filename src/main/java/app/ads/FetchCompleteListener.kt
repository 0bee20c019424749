/*
 * Reacts when a fetch future completes. When the check on the error passes, it attaches a result
 * listener to the fetch request's result future. That listener carries the request time, retry
 * flag, network and auction data, and runs on the owner's scheduled executor.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.AuctionResponseHandler as g_2
import app.ads.AdInfo2 as AuctionData
import app.ads.FetchCompletionListener2 as InstanceFetchResultListener

internal class FetchCompleteListener(
        private val instanceFetch: FetchRequest,
        private val owner: g_2,
        private val requestTime: Long,
        private val allowRetry: Boolean,
        private val network: NetworkModel,
        private val auctionData: AuctionData
) : SettableFuture.Listener<FetchResult> {

    override fun onComplete(result: FetchResult?, error: Throwable?) {
        val foo = a.a(error)
        // When the check does not pass, no listener is attached, and the result is not passed on
        // from here.
        if (foo) {
            instanceFetch.resultFuture.addListener(InstanceFetchResultListener(owner, requestTime, allowRetry, network, auctionData), owner.scheduledExecutorService)
        }
    }

}
