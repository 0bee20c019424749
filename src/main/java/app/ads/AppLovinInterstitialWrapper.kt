/*
 * Adapts a loaded AppLovin interstitial to the cached-ad base type. Each show call builds a new
 * interstitial view, wires one listener for both display and click callbacks, renders the stored
 * ad and returns the display object given at construction.
 */
package app.ads

import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import cache.BaseCachedAd as AdListenerTarget

class AppLovinInterstitialWrapper(
    val instanceId: String,
    val context: Context,
    val applovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    val metadataProvider: AppLovinInterceptor,
    val adDisplay: AdDisplay
) : AdListenerTarget() {
    /**
     * One listener, built with this wrapper, is attached to each view show creates.
     */
    val adListener = AdClickListener(this)
    /**
     * Starts null; show renders whatever ad is stored here at call time.
     */
    var ad: AppLovinAd? = null

    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        val appLovinAdView = AppLovinInterstitialAd.create(applovinSdk, context)
        appLovinAdView.setAdDisplayListener(adListener)
        appLovinAdView.setAdClickListener(adListener)
        appLovinAdView.showAndRender(ad)
        return adDisplay
    }

}
