/*
 * Handles the outcome of a banner display future: a successful display registers an
 * impression-store listener, a failure reports errors unless silent, and a cancelled request is
 * ignored.
 */
package app.ads

import com.applovin.exoplayer2.callback.k_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

internal class BannerLoadCallback(
    private val mediationRequest: MediationRequest,
    private val controller: BannerEventListener,
    private val silent: Boolean,
    private val placementId: Int,
    private val adShowLifecycleEvent: AdLifecycleEvent
) : SettableFuture.Listener<Boolean?> {
    override fun onComplete(displayed: Boolean?, t: Throwable?) {
        if (mediationRequest.isCancelled) {
            return
        }

        // A null result counts as not displayed.
        if (displayed ?: false) {
            mediationRequest.addImpressionStoreUpdatedListener(
                k_2(
                    adShowLifecycleEvent,
                    controller,
                    placementId,
                    1
                ),
                controller.uiExecutor
            )
        } else if (!silent) {
            // The message falls back to a generic text naming the placement. The auto-request
            // controller is told first, then each listener handler's banner listener, which is
            // skipped when unset.
            val error = BannerError(
                t?.message ?: "Unknown error while displaying banner - $placementId",
                RequestFailure.UNKNOWN
            )
            controller.autoRequestController.onDisplayFailure(placementId, Constants.AdType.BANNER)
            controller.listenerHandler.bannerListener.get()?.onError(placementId.toString(), error)
            controller.fallbackListenerHandler.bannerListener.get()?.onError(placementId.toString(), error)
        }
    }
}
