/*
 * Loads and shows a marketplace interstitial for one placement. load builds a
 * MarketplaceInterstitialUnit from the auction response and headers, with an AdEventHandler tied
 * to the fetch future. It registers the unit and handler as a config listener before calling
 * IAConfigManager.a(). isAvailable is true only when a unit is stored and its controller reports
 * availability. show needs a foreground activity and passes an AdEventAdapter for this ad to the
 * unit.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.util.IAlog
import marketplace.MarketplaceBridge
import org.json.JSONObject
import ui.InneractiveConfigListener
import marketplace.MarketplaceBridgeImpl as InneractiveMarketplaceBridge
import app.fullscreen.MarketplaceInterstitialAdUnit as MarketplaceInterstitialUnit
import adcache.CachedAdBase

class MarketplaceCachedInterstitialAd(
        private val activityProvider: ActivityProvider,
        private val placementId: String,
        private val marketplaceBridge: MarketplaceBridge,
        val adDisplay: AdDisplay
) : CachedAdBase(0) {

    var interstitialUnit: MarketplaceInterstitialUnit? = null

    /**
     * Returns false when no unit is stored or when the unit's controller is null.
     */
    override fun isAvailable(): Boolean = interstitialUnit?.let {
        val controller = it.controller
        controller != null && controller!!.isAvailable
    } ?: false

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedInterstitialAd - show() called")

        val activity = activityProvider.foregroundActivity
        // Without an activity, an INTERNAL_ERROR result is sent, and the unit is not touched.
        if (activity == null) {
            val errorMsg = "There's no foreground activity to show the interstitial"
            val displayResult = DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, errorMsg, null))

            adDisplay.displayEventStream.sendEvent(displayResult)
            return adDisplay
        }

        // When no unit is stored, this call is skipped, and adDisplay is returned without any
        // event being sent.
        interstitialUnit?.show(activity, AdEventAdapter(this))

        return adDisplay
    }

    override fun load(fetchResult: SettableFuture<DisplayableFetchResult>, auctionResponse: JSONObject, headers: Map<String?, String?>) {
        Logger.debug("MarketplaceCachedInterstitialAd - load() called")

        val eventListener = AdEventHandler(this, fetchResult)
        (marketplaceBridge as InneractiveMarketplaceBridge).run {
            IAlog.a("Request Interstitial with spotId = %s", placementId)

            val interstitialUnit = MarketplaceInterstitialUnit(
                    placementId,
                    auctionResponse,
                    headers,
                    context,
                    eventListener,
                    config
            )

            // Registration comes before the IAConfigManager call below, so the listener is in
            // place when that call runs.
            IAConfigManager.addListener(InneractiveConfigListener(interstitialUnit, eventListener))
            IAConfigManager.a()
        }
    }
}
