/*
 * Turns each display result for one banner request into callbacks, and does nothing once the
 * mediation request is cancelled. A load or an error goes to both the main and the fallback
 * listener handlers, each called with the request ID as a string.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

class BannerDisplayResultListener(
    val mediationRequest: MediationRequest,
    val owner: BannerEventListener,
    val requestId: Int,
    val bannerHolder: PlacementShow,
    val adShowLifecycleEvent: AdLifecycleEvent
) : EventStream.EventListener<DisplayResult> {

    /**
     * There are three outcomes. A failed result goes to owner.notifyError. A success whose wrapper
     * has a view fires onLoad. A success with no view, or with a null wrapper, is reported as an
     * UNKNOWN banner error unless the banner was destroyed, in which case it is dropped.
     */
    override fun onEvent(value: DisplayResult?) {
        // A null value fails this cast.
        val displayResult = value as DisplayResult
        if (!mediationRequest.isCancelled) {
            if (!displayResult.isSuccess) {
                owner.notifyError(requestId, displayResult)
            } else if (displayResult.isSuccess && displayResult.bannerWrapper?.isViewAvailable() == true) {
                (owner.listenerHandler.bannerListener.get() as BannerListener?)
                    ?.onLoad(requestId.toString())
                (owner.fallbackListenerHandler.bannerListener.get() as BannerListener?)
                    ?.onLoad(requestId.toString())
            } else if (!displayResult.wasBannerDestroyed) {
                // A null network model shows as [unknown] in the message.
                val networkModel = bannerHolder.getNetworkModel()
                val errorMessage =
                    "Something unexpected happened - received  AdShowLifecycleEvent: $adShowLifecycleEvent but there's no Banner View from ${networkModel?.name ?: "[unknown]"} to be attached on screen"
                val bannerError = BannerError(errorMessage, RequestFailure.UNKNOWN)
                // The auto-request controller learns of the failure before either listener gets
                // onError.
                owner.autoRequestController.onRequestFailed(requestId, Constants.AdType.BANNER)
                (owner.listenerHandler.bannerListener.get() as BannerListener?)
                    ?.onError(requestId.toString(), bannerError)
                (owner.fallbackListenerHandler.bannerListener.get() as BannerListener?)
                    ?.onError(requestId.toString(), bannerError)
            }
        }
    }
}
