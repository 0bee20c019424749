package app.ads

import android.content.Context
import app.adapter.AdListenerTarget
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class AppLovinRewardedAdapter(
    private val instanceId: String,
    private val context: Context,
    private val appLovinSdk: AppLovinSdk,
    private val fetchFuture: SettableFuture<FetchResult>,
    private val metadataProvider: AppLovinInterceptor,
    private val adDisplay: AdDisplay,
) : AdListenerTarget() {

    /**
     * False until rewardedAd is set and reports itself ready.
     */
    override val isAvailable: Boolean
        get() = rewardedAd?.isAdReadyToDisplay ?: false

    private val adListener = AppLovinRewardedListener(this)
    private var rewardedAd: AppLovinIncentivizedInterstitial? = null

    override fun show(): AdDisplay {
        if (isAvailable) {
            // The one listener object fills all four callback slots.
            rewardedAd?.show(
                context, adListener, adListener, adListener, adListener
            )
        } else {
            // When the ad is not ready, NOT_READY goes out on the display stream instead.
            // adDisplay is returned in both cases, so callers read the outcome from it.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            Logger.error("Ad is not ready")
        }
        return adDisplay
    }

}
