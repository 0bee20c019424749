/*
 * Shows a fetched Pangle rewarded ad on top of the shared fetch logic in BaseFetchAd. show() first
 * checks that an ad is held and then that an activity is in the foreground. At the first failed
 * check it sends NOT_READY on the display stream. Otherwise it attaches an interaction listener
 * built around this adapter and hands the actual show to the UI executor. Every path returns the
 * adapter's AdDisplay, so results reach the caller through its streams, not the return value.
 */
package app.ads

import android.content.Context
import app.pangle.PangleRewarded
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import java.util.concurrent.ExecutorService

class PangleRewardedAdapter(
    instanceId: String,
    context: Context,
    activityProvider: ActivityProvider,
    uiExecutorService: ExecutorService,
    metadataProvider: PangleInterceptor
) : BaseFetchAd<PAGRewardedAd>(
    instanceId,
    context,
    activityProvider,
    uiExecutorService,
    metadataProvider,
    Constants.AdType.REWARDED
), CachedAd {

    val pangleRewarded: PangleRewarded = PangleRewarded
    private val adapterName = "PangleRewardedAdapter"

    override fun logTag(): String {
        return adapterName
    }

    override fun isAvailable(): Boolean {
        // show() relies on this check as its first gate.
        return ad != null
    }

    override fun show(): AdDisplay {
        Logger.debug("$adapterName - show() called")
        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }
        val activity = activityProvider.foregroundActivity
        if (activity == null) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }
        // The ad is read again here, and if it is null at this point the else branch reports
        // NOT_READY as well.
        val ad = ad as PAGRewardedAd?
        if (ad != null) {
            // The listener is attached before the show task is queued, so events from the display
            // can reach this adapter.
            ad.setAdInteractionListener(AdEventAdapter(
                this
            ))
            // Showing is queued on the UI executor rather than done on the calling thread.
            uiExecutorService.execute(
                PangleShowTask(
                    ad,
                    activity,
                    0
                )
            )
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }

}
