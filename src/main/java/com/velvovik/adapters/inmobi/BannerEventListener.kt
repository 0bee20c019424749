/*
 * Routes InMobi banner callbacks to one of two consumers, chosen by the constructor used. The
 * first is a banner agent with an optional bidding object; the second is a cached banner ad whose
 * fetch outcome is delivered through a settable future. Every callback branches on the stored
 * mode. In agent mode, load results go to the agent and fetch results go to the bidding object. In
 * cached mode, load results complete the future with the ad or a mapped failure, and clicks and
 * impressions go to the ad's display hooks. Callbacks a mode does not handle fall back to the
 * listener's default implementation.
 */
package com.velvovik.adapters.inmobi

import app.ads.InMobiCachedBannerAd
import app.ads.RequestStatusMapper
import com.velvovik.sdk.base.ThreadHelper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

internal class BannerEventListener : BannerAdEventListener {

    /**
     * Fixed by the constructor to AD_BANNER or AD_CACHED; the casts of target and ad in each
     * callback depend on it.
     */
    private val mode: Int
    /**
     * Holds an InMobiBannerAgent in AD_BANNER mode and a SettableFuture in AD_CACHED mode.
     */
    private val target: Any
    /**
     * Holds the bidding object (possibly null) in agent mode and the cached banner ad in cached
     * mode; InMobiBannerAgent reads it to choose between preload and plain load.
     */
    val ad: Any?

    constructor(agent: InMobiBannerAgent, ad: InMobiBidding?) : super() {
        mode = AD_BANNER
        target = agent
        this.ad = ad
    }

    constructor(ad: InMobiCachedBannerAd, target: SettableFuture<*>) : super() {
        mode = AD_CACHED
        this.ad = ad
        this.target = target
    }

    override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
        when (mode) {
            AD_BANNER -> {
                val agent = target as InMobiBannerAgent
                // The creative ID is stored before onAdLoaded, so it is already set when the agent
                // reports the load.
                agent.creativeIdentifier = info.creativeID
                agent.onAdLoaded()
            }
            else -> {
                Logger.debug("InMobiBannerAdListener - onAdLoadSucceeded() - do nothing")
                // A successful load completes the future with the cached ad itself, wrapped as a
                // displayable fetch result.
                val cachedAd = this.ad as InMobiCachedBannerAd
                Logger.debug("InMobiCachedBannerAd - onLoad() triggered")
                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(cachedAd)
                )
            }
        }
    }

    override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        when (mode) {
            AD_BANNER -> (target as InMobiBannerAgent)
                .onAdFailedToLoad(status.message, InMobiUtils.mapStatus(status))
            else -> {
                Logger.debug("InMobiBannerAdListener - onAdLoadFailed() triggered")
                val cachedAd = this.ad as InMobiCachedBannerAd
                Logger.debug("InMobiCachedBannerAd - onFetchError() triggered - " + status.statusCode + " - " + status.message + ".")
                // The failed banner is destroyed and removed from its frame before the failure is
                // reported; if no banner is attached, only the future is completed.
                val banner = cachedAd.banner
                if (banner != null) {
                    banner.destroy()
                    cachedAd.bannerFrame.removeAllViews()
                }
                // Converts the SDK status into a fetch failure, and that failure completes the
                // future.
                val fetchFailure = RequestStatusMapper.map(status)

                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(fetchFailure)
                )
            }
        }
    }

    override fun onAdClicked(ad: InMobiBanner, map: Map<Any, Any>) {
        when(mode) {
            AD_BANNER -> (target as InMobiBannerAgent).onAdClicked()
            else -> {
                Logger.debug("InMobiBannerAdListener - onAdClicked() triggered")
                val cachedAd = this.ad as InMobiCachedBannerAd
                Logger.debug("InMobiCachedBannerAd - onClick() triggered")
                cachedAd.adDisplay.clickEventStream.sendEvent(true)
            }
        }
    }

    override fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {
        when (mode) {
            AD_BANNER -> {
                // With no bidding object there is nothing to notify, so the fetch result is
                // dropped.
                val bidding = this.ad as InMobiBidding? ?: return
                bidding.notifyLoaded(target as InMobiBannerAgent, info)
            }
            else -> super.onAdFetchSuccessful(ad, info)
        }
    }

    override fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        when (mode) {
            AD_BANNER -> {
                val bidding = this.ad as InMobiBidding? ?: return
                // Only the agent currently bidding reports the failure
                if (bidding.agent == target)
                    // The failure is reported on a worker thread, not on the thread that delivered
                    // the callback.
                    ThreadHelper.postToWorker { bidding.onRequestFailed(status.message, InMobiUtils.mapStatus(status), -1) }
            }
            else -> {
                // In cached mode a fetch failure gets the same cleanup and future completion as a
                // load failure.
                Logger.debug("InMobiBannerAdListener - onAdFetchFailed() triggered (this should never happen ™)")
                val cachedAd = this.ad as InMobiCachedBannerAd
                Logger.debug("InMobiCachedBannerAd - onFetchError() triggered - " + status.statusCode + " - " + status.message + ".")
                val banner = cachedAd.banner
                if (banner != null) {
                    banner.destroy()
                    cachedAd.bannerFrame.removeAllViews()
                }
                val fetchFailure = RequestStatusMapper.map(status)

                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(fetchFailure)
                )
            }
        }
    }

    override fun onAdImpression(ad: InMobiBanner) {
        when (mode) {
            // In cached mode an impression marks the ad's billable impression as done; agent mode
            // uses the default handling.
            AD_CACHED -> (this.ad as InMobiCachedBannerAd).adDisplay.billableImpressionListener.set(true)
            else -> super.onAdImpression(ad)
        }
    }

    override fun onAdDisplayed(ad: InMobiBanner) {
        when (mode) {
            AD_CACHED -> {
                // Cached mode only logs the display event.
                Logger.debug("InMobiBannerAdListener - onAdDisplayed() triggered")
            }
            else -> super.onAdDisplayed(ad)
        }
    }

    companion object {
        private const val AD_BANNER = 0
        private const val AD_CACHED = 1
    }
}
