/*
 * Shows a fetched Pangle interstitial in the current foreground activity. The adapter counts as
 * available whenever its ad is set. Every path through show returns the shared adDisplay. A
 * missing ad or a missing foreground activity ends in a NOT_READY event on its display stream.
 * Otherwise the adapter attaches an interaction listener and queues the actual show on the UI
 * executor.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import pangle.PangleInterstitial
import com.fyber.fairbid.mediation.abstr.CachedAd
import java.util.concurrent.ExecutorService

class PangleInterstitialAdapter(
        instanceId: String,
        context: Context,
        activityProvider: ActivityProvider,
        uiExecutorService: ExecutorService,
        metadataProvider: PangleInterceptor,
) : BaseFetchAd<PAGInterstitialAd>(
        instanceId,
        context,
        activityProvider,
        uiExecutorService,
        metadataProvider,
        Constants.AdType.INTERSTITIAL
), CachedAd {

    private val pangleInterstitial: PangleInterstitial = PangleInterstitial

    override fun logTag(): String = "PangleInterstitialAdapter"

    /**
     * Availability only checks that an ad is set, not whether it has already been shown.
     */
    override fun isAvailable(): Boolean =
            ad != null

    override fun show(): AdDisplay {
        val adDisplay = adDisplay
        return if (isAvailable()) {
            // Without a foreground activity there is nowhere to show the ad, so this path reports
            // NOT_READY.
            val activity: Activity? = activityProvider.foregroundActivity
            if (activity == null) {
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            } else {
                // This re-reads the ad property, so NOT_READY is still sent if the ad became null
                // after the availability check.
                ad?.let { ad ->
                    ad.setAdInteractionListener(AdEventAdapter(this))
                    // The show runs later on the UI executor, so display results arrive through
                    // the listener after this method returns.
                    uiExecutorService.execute(InterstitialShowTask(ad, activity, 0))
                } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
            adDisplay
        } else {
            // apply sends NOT_READY and still returns the same adDisplay.
            adDisplay.apply {
                displayEventStream.sendEvent(DisplayResult.NOT_READY)
            }
        }
    }
}
