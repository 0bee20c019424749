/*
 * Cached InMobi rewarded ad whose availability comes from the held InMobiInterstitial. On show it
 * either sends NOT_READY through the display event stream or hands an InMobiShowTask to the UI
 * executor, and both paths return the same AdDisplay.
 */
package app.ads

import android.content.Context
import com.velvovik.adapters.inmobi.c_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.inmobi.ads.InMobiInterstitial
import java.util.concurrent.ExecutorService
import com.fyber.fairbid.mediation.abstr.CachedAd as f_2

class InMobiCachedRewardedAd(
    val adId: Long,
    val context: Context,
    val cpraExtra: LinkedHashMap<String, Number>,
    val uiExecutor: ExecutorService,
    val adDisplay: AdDisplay
) : f_2 {

    val logTag: String = "InMobiCachedRewardedAd ($adId)"
    var inMobiAdapter: c_2? = null
    var inMobiAd: InMobiInterstitial? = null

    /**
     * False while no interstitial is set, so show() then only sends NOT_READY.
     */
    override fun isAvailable() = inMobiAd?.isReady ?: false

    override fun show(): AdDisplay {

        Logger.debug("$logTag - show() called")
        if (!isAvailable())
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        else
            uiExecutor.execute(InMobiShowTask(this))

        return adDisplay
    }
}
