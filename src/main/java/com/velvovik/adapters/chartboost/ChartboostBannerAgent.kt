/*
 * Wraps a Chartboost SDK banner as a mediation banner agent, and the agent is also the banner's
 * callback. A request builds the banner and reports a load at once if the SDK already holds it
 * cached; otherwise it calls cache() and waits for onAdLoaded, which goes through
 * ChartboostLoadErrors. Showing is deferred: the request sets a pending flag, and the next resume
 * shows the banner once. After that, the next completed impression clears the SDK cache.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.velvovik.mediation.BannerMediationAgent

internal class ChartboostBannerAgent(
    location: String,
    private val mediation: com.chartboost.sdk.Mediation
) : BannerMediationAgent(location), BannerCallback {

    private var banner: Banner? = null
    /**
     * Set by each request and consumed by resume, so show() runs at most once per request.
     */
    private var showPending = false

    override fun getView() = banner

    /**
     * Armed when the banner is shown, so its SDK cache is cleared once, on the next
     * impressionComplete or dispose.
     */
    private var clearOnImpression = false

    override fun impressionComplete() {
        if (clearOnImpression) {
            clearOnImpression = false
            banner?.clearCache()
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(banner)
        // Runs before banner is nulled, so a cache clear that is still armed reaches the SDK
        // banner.
        impressionComplete()
        banner = null
    }

    override fun requestAd() {
        showPending = true
        val context = context.applicationContext
        val banner = Banner(
            context, placementId, when (sizeId) {
                1 -> Banner.BannerSize.LEADERBOARD
                2 -> Banner.BannerSize.MEDIUM
                else -> Banner.BannerSize.STANDARD
            }, this, mediation
        )

        if (banner.isCached()) {
            this.banner = banner
            onAdLoaded()
        } else {
            banner.cache()
            this.banner = banner
        }
    }

    override fun resume() {
        super.resume()
        if (showPending) {
            showPending = false
            clearOnImpression = true
            banner?.show()
        }
    }

    override fun onDestroyMainThread(destroyObj: Any) {
        super.onDestroyMainThread(destroyObj)
        if (destroyObj is Banner)
            // Detaches a Banner handed in for destruction on the main thread.
            destroyObj.detach()
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        creativeIdentifier = event.adID
        ChartboostLoadErrors.reportLoadError(this, error)
    }

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        if (error == null) onAdClicked()
        else warning("Ad Click failed: ${error.code.name}")
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        creativeIdentifier = event.adID
    }

    override fun onAdRequestedToShow(event: ShowEvent) {
    }

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error != null) {
            warning("Show failed: ${error.code.name}")
        }
    }
}
