/*
 * Holds an Ogury interstitial for the shared cached-ad flow. The Ogury ad object is built lazily
 * by OguryInterstitialAdFactory from the API wrapper, context and ad unit id. Availability is the
 * ad's own isLoaded flag, and show() starts the display and then returns the shared adDisplay.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.OguryInterstitialAdFactory
import com.ogury.ed.OguryInterstitialAd

internal class OguryCachedInterstitialAd(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : OguryBaseCachedAd(adUnitId, context, adDisplay), DisplayableAd {

    val interstitialAd: OguryInterstitialAd by lazy(
        OguryInterstitialAdFactory(
            oguryAPIWrapper,
            context,
            adUnitId
        )
    )

    /**
     * A first call here creates the interstitial if nothing has read it yet.
     */
    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedInterstitialAd - isAvailable() called")
        return interstitialAd.isLoaded
    }

    override fun show(): AdDisplay {
        interstitialAd.show()
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }

    val readyFuture = SettableFuture.create<Any?>()

}
