/*
 * Loads and shows the exchange's rewarded ad through the Marketplace SDK. load builds a rewarded
 * unit from the auction answer and registers it for the SDK's config, and the outcome reaches
 * fetchResult through an AdEventHandler. show then plays that unit on the foreground activity and
 * forwards its impression, click, reward and close to the shared AdDisplay.
 */
package app.ads

import app.fullscreen.MarketplaceRewardedListener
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
import app.fullscreen.MarketplaceRewardedAdUnit as MarketplaceRewardedUnit

/**
 * The exchange's rewarded ad, loaded from its auction answer as MarketplaceCachedInterstitialAd
 * loads an interstitial; a close before the reward reports no reward.
 */
class MarketplaceCachedRewardedAd(
        private val activityProvider: ActivityProvider,
        private val placementId: String,
        private val marketplaceBridge: MarketplaceBridge,
        val adDisplay: AdDisplay
) : RewardedAdHolder() {

    /**
     * Not available while no unit has been stored, or while the stored unit has no controller.
     */
    override fun isAvailable(): Boolean = rewardedUnit?.controller?.isAvailable ?: false

    override fun show(): AdDisplay {
        Logger.debug("MarketplaceCachedRewardedAd - show() called")
        val activity = activityProvider.foregroundActivity
        // Without a foreground activity the show fails at once with an internal error, and the
        // reward and close listeners are left unset.
        if (activity == null) {
            val errorMsg = "There's no foreground activity to show the rewarded ad"
            adDisplay.displayEventStream.sendEvent(DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, errorMsg, null)))
            return adDisplay
        }
        // If no unit is loaded, nothing is shown and no display result is sent.
        rewardedUnit?.show(activity, object : MarketplaceRewardedListener {
            override fun onImpression() = adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

            override fun onClick() = adDisplay.clickEventStream.sendEvent(true)

            override fun onReward() {
                adDisplay.rewardListener.set(true)
            }

            override fun onClosed() {
                // A close that comes with no reward before it settles the reward as false, so
                // anything waiting on the reward gets an answer before the close is set.
                if (!adDisplay.rewardListener.isDone) {
                    adDisplay.rewardListener.set(false)
                }
                adDisplay.closeListener.set(true)
            }
        })
        return adDisplay
    }

    override fun load(fetchResult: SettableFuture<DisplayableFetchResult>, auctionResponse: JSONObject, headers: Map<String?, String?>) {
        Logger.debug("MarketplaceCachedRewardedAd - load() called")
        // The first commit's Marketplace rewarded load listener keeps the loaded unit here.
        val eventListener = AdEventHandler(this, fetchResult)
        (marketplaceBridge as InneractiveMarketplaceBridge).run {
            IAlog.a("Request Rewarded with spotId = %s", placementId)
            val rewardedUnit = MarketplaceRewardedUnit(placementId, auctionResponse, headers, context, eventListener, config)
            // The listener is added before IAConfigManager.a() is called, so it is already in
            // place for whatever that call triggers.
            IAConfigManager.addListener(InneractiveConfigListener(rewardedUnit, eventListener))
            IAConfigManager.a()
        }
    }
}
