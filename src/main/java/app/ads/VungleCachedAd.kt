package app.ads

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.vungle.warren.error.VungleException

/**
 * A Vungle ad in the cache, as VungleAdCallback reports its play to it: d is its click, a banner
 * hears of nothing else.
 */
abstract class VungleCachedAd : CachedAd {
    abstract val adDisplay: AdDisplay

    abstract fun d()

    fun onClick() = d()

    fun creativeId(creativeId: String?) {
        Logger.debug("${javaClass.simpleName} - creative id: $creativeId")
    }

    /** The play started. */
    fun onLoad() {
        Logger.debug("${javaClass.simpleName} - onLoad() triggered")
    }

    /** The ad was seen: a successful display. */
    open fun onImpression() {
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    open fun onCompletion() {}

    open fun onClose() {
        adDisplay.closeListener.set(true)
    }

    fun onShowError(id: String, exception: VungleException) {
        Logger.debug("${javaClass.simpleName} - onShowError() triggered - id: $id - message: ${exception.localizedMessage}.")
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.REQUEST_ERROR,
                    exception.message,
                    VungleErrors.toRequestFailure(exception)
                )
            )
        )
    }
}
