/*
 * Loads a marketplace banner from an auction response and shows it on the UI executor. load()
 * builds a MarketplaceBannerRequest from the placement, auction body, headers, and the bridge's
 * request context and ad cache. It attaches any preloaded ad stored under the cache's current key,
 * then registers a BannerConfigListener with IAConfigManager before calling IAConfigManager.a().
 * Load results reach fetchResult through an AdEventHandler built around this ad. show() only
 * queues an InMobiShowTask and returns adDisplay without waiting for the task.
 */
package app.ads

import adcache.CachedAdBase
import bridge.BannerConfigListener
import bridge.MarketplaceBannerRequest
import marketplace.MarketplaceBridgeImpl
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.util.IAlog
import app.marketplace.MarketplaceBannerAdUnit as MarketplaceAdListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import marketplace.MarketplaceBridge
import org.json.JSONObject
import tasks.InMobiShowTask
import java.util.concurrent.ExecutorService

class MarketplaceCachedBannerAd(
    val activityProvider: ActivityProvider,
    val uiThreadExecutorService: ExecutorService,
    val placementId: String,
    val marketplaceBridge: MarketplaceBridge,
    val adDisplay: AdDisplay
) : CachedAdBase(0) {

    var listener: MarketplaceAdListener? = null

    override fun load(
        fetchResult: SettableFuture<DisplayableFetchResult>,
        auctionResponseBody: JSONObject,
        headers: Map<String, String>
    ) {
        Logger.debug("MarketplaceCachedBannerAd - load() called")

        val adEventHandler = AdEventHandler(this, fetchResult)
        // Casts to the concrete bridge, so any other MarketplaceBridge implementation throws
        // ClassCastException here.
        val bridge = marketplaceBridge as MarketplaceBridgeImpl
        IAlog.a("Request Banner with spotId = %s", placementId)
        val bannerRequest = MarketplaceBannerRequest(
            placementId,
            auctionResponseBody,
            headers,
            bridge.requestContext,
            adEventHandler,
            bridge.adCache
        )
        // Reuse an ad that was already prepared for the current key, if any
        val adCache = bridge.adCache
        @Suppress("UNCHECKED_CAST")
        val preloadedAds = adCache.preloadedAds as HashMap<String?, com.fyber.inneractive.sdk.dv.g_2?>
        // A missing key yields null, and the request then goes ahead without a preloaded ad.
        val preloadedAd = preloadedAds[adCache.currentKey as String?]
        // Removing the entry hands a preloaded ad to at most one request, even if load() is called
        // again with the same key.
        preloadedAds.remove(adCache.currentKey as String?)
        if (preloadedAd != null) {
            bannerRequest.preloadedAd = preloadedAd
        }
        // The listener is registered before the config manager call, so it is already in place
        // when that call runs.
        IAConfigManager.addListener(BannerConfigListener(bannerRequest, adEventHandler))
        IAConfigManager.a()
    }

    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedBannerAd - show() called")
        uiThreadExecutorService.execute(
            InMobiShowTask(this, 10)
        )
        return adDisplay
    }

}
