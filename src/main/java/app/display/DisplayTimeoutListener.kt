package app.display

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult

/**
 * Kind 1: a banner that gave no display result in time gets a TIMEOUT result on its display.
 */
class DisplayTimeoutListener(private val adDisplay: AdDisplay, private val kind: Int) : SettableFuture.Listener<Any?> {
    override fun onComplete(result: Any?, error: Throwable?) {
        if (kind == 1 && error != null && a.a(error)) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.TIMEOUT, "Banner display timeout", RequestFailure.TIMEOUT))
            )
        }
    }
}
