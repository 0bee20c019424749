package com.applovin.exoplayer2.callback

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

/**
 * Listeners of the SDK's futures, chosen by kind. Kind 2: a show whose first display event and
 * activity did not both arrive within the display timeout fails with a TIMEOUT display result.
 */
class k_2(
    private val owner: Any,
    private val display: Any,
    private val value: Int,
    private val kind: Int
) : SettableFuture.Listener<Any?> {

    override fun onComplete(result: Any?, error: Throwable?) {
        if (kind == 2 && error != null && a.a(error)) {
            Logger.debug("PlacementShow - the ad did not display within $value seconds")
            val timeout = DisplayResult(
                DisplayResult.Error(DisplayResult.ErrorType.TIMEOUT, "Display timeout", RequestFailure.TIMEOUT)
            )
            timeout.displayTimeout = value
            (display as AdDisplay).displayEventStream.sendEvent(timeout)
        }
    }
}
