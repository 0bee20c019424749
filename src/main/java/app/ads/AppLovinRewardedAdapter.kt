/*
 * Wraps an AppLovin incentivized interstitial as a cached rewarded ad. Building the adapter
 * creates the interstitial for instanceId and starts its preload, with one listener built around
 * this adapter. show either displays the ad, passing that same listener for all four callbacks, or
 * sends NOT_READY on adDisplay's event stream and logs an error. Both paths return the same
 * adDisplay, so callers follow the outcome through its events and not through the return value.
 */
package app.ads

import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult as FetchResult
import app.ads.CachedRewardedAd as AdListenerTarget

class AppLovinRewardedAdapter(
    override val instanceId: String,
    private val context: Context,
    private val appLovinSdk: AppLovinSdk,
    override val fetchFuture: SettableFuture<FetchResult>,
    override val metadataProvider: AppLovinInterceptor,
    override val adDisplay: AdDisplay,
) : AdListenerTarget() {

    /**
     * False until rewardedAd's preload has received an ad and it reports itself ready.
     */
    override fun isAvailable(): Boolean = rewardedAd?.isAdReadyToDisplay ?: false

    /**
     * Declared before rewardedAd because Kotlin runs property initializers in order, and preload
     * needs adListener already set; swapping the two would pass null to preload.
     */
    private val adListener = AppLovinRewardedListener(this)
    private var rewardedAd: AppLovinIncentivizedInterstitial? =
        AppLovinIncentivizedInterstitial.create(instanceId, appLovinSdk).apply { preload(adListener) }

    override fun show(): AdDisplay {
        if (isAvailable()) {
            rewardedAd?.show(
                context, adListener, adListener, adListener, adListener
            )
        } else {
            // Reached whenever isAvailable is false, which also covers a null rewardedAd.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            Logger.error("Ad is not ready")
        }
        return adDisplay
    }

}
