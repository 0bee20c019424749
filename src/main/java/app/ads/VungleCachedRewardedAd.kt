/*
 * Wraps a Vungle placement id as a cached rewarded ad. show plays it with a VungleAdCallback bound
 * to this object, which calls the click, impression, completion and close hooks here. An
 * impression also asks the interceptor for this instance's metadata.
 */
package app.ads

import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

/** A Vungle rewarded video in the cache; the reward is told on completion, settled at close. */
class VungleCachedRewardedAd(
    private val instanceId: String,
    private val globalConfig: AdConfig,
    private val metadataProvider: VungleInterceptor,
    override val adDisplay: AdDisplay
) : VungleCachedAd() {

    override fun isAvailable(): Boolean = Vungle.canPlayAd(instanceId)

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedRewardedVideoAd - show() called")
        // If Vungle cannot play the placement, NOT_READY goes out and the same AdDisplay is still
        // returned.
        if (isAvailable()) {
            Vungle.playAd(instanceId, globalConfig, VungleAdCallback(this))
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    override fun d() {
        Logger.debug("VungleCachedRewardedVideoAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onImpression() {
        super.onImpression()
        metadataProvider.getMetadataForInstance(Constants.AdType.REWARDED, instanceId, VungleMetadataCallback2(this))
    }

    override fun onCompletion() {
        adDisplay.rewardListener.set(true)
    }

    override fun onClose() {
        // If the reward is still unset at close, completion never fired, so it resolves false
        // before the close is signalled. A true set on completion is left alone.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        super.onClose()
    }
}
