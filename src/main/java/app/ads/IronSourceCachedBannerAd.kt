/*
 * Holds an ironSource demand-only banner layout in the cache. The banner listener calls onLoad,
 * onFetchError and onClick, and show turns the current load state into a display result.
 */
package app.ads

import cache.BaseCachedAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout

/** An ironSource demand-only banner in the cache: its layout, loaded when the banner listener says so. */
class IronSourceCachedBannerAd(
    val instanceId: String,
    val bannerLayout: ISDemandOnlyBannerLayout,
    val adDisplay: AdDisplay
) : BaseCachedAd() {
    private var loaded = false

    fun onLoad() {
        loaded = true
    }

    fun onFetchError(errorMessage: String) {
        Logger.debug("IronSourceCachedBannerAd - onFetchError() - $errorMessage")
        loaded = false
    }

    fun onClick() {
        adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * The banner counts as available only after onLoad and only while the layout is not destroyed;
     * a fetch error clears the flag again.
     */
    override fun isAvailable() = loaded && !bannerLayout.isDestroyed

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedBannerAd - show() called")
        // When the banner is available, the layout is wrapped so that destroying the banner also
        // destroys the ironSource banner for this instance id; otherwise NOT_READY is sent.
        adDisplay.displayEventStream.sendEvent(
            if (isAvailable()) DisplayResult(NetworkBannerWrapper(bannerLayout) { IronSource.destroyISDemandOnlyBanner(instanceId) })
            else DisplayResult.NOT_READY
        )
        return adDisplay
    }
}
