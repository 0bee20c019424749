/*
 * Requests an AdColony banner view for one zone, either plainly or carrying programmatic markup,
 * and later hands the received view out for display. Both load paths choose BANNER size, or
 * LEADERBOARD when screenUtils reports a tablet, and pass an AdColonyBannerListener holding the
 * fetch future and this object. This class never assigns adView itself; the listener receives this
 * object. Both show and isAvailable depend on adView having been set.
 */
package app.ads

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.ads.PMNAd
import com.google.android.play.core.appupdate.p_2
import cache.BaseCachedAd as u0_2
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AdColonyCachedBannerAd(val zoneId: String, val screenUtils: DisplayMetricsHelper) : u0_2() {

    var adView: AdColonyAdView? = null
    var pmnAd: PMNAd? = null
    /**
     * One AdDisplay is created per instance and returned by every show call, so repeated shows
     * push their events into the same stream.
     */
    val adDisplay: AdDisplay = p_2.e()

    fun loadPmn(pmnAd: PMNAd, fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdColonyCachedBannerAd - loadPmn() called for zone id $zoneId and PMN = $pmnAd")
        // Kept so the PMN that produced this banner stays reachable after the request.
        this.pmnAd = pmnAd
        val adViewListener = AdColonyBannerListener(fetchResult, this)
        var adSize = AdColonyAdSize.BANNER
        if (screenUtils.isTablet()) {
            adSize = AdColonyAdSize.LEADERBOARD
        }
        val adColonyAdOptions = AdColonyAdOptions()
        // The "adm" option carries the PMN markup to AdColony, and it is the only difference from
        // load().
        adColonyAdOptions.setOption("adm", pmnAd.markup)
        AdColony.requestAdView(zoneId, adViewListener, adSize, adColonyAdOptions)
    }

    fun load(fetchResult: SettableFuture<DisplayableFetchResult>) {
        Logger.debug("AdColonyCachedBannerAd - load() called for zon id = $zoneId")
        val adViewListener = AdColonyBannerListener(fetchResult, this)
        var adSize = AdColonyAdSize.BANNER
        if (screenUtils.isTablet()) {
            adSize = AdColonyAdSize.LEADERBOARD
        }
        AdColony.requestAdView(zoneId, adViewListener, adSize, AdColonyAdOptions())
    }

    override fun show(): AdDisplay {
        Logger.debug("AdColonyCachedBannerAd - show() called")

        // Copied to a local so the null check and the wrapped display see the same view even if
        // the field changes meanwhile.
        val adView = adView
        if (adView != null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    AdColonyDisplay(adView, screenUtils)
                )
            )
        } else {
            // With no view yet, the caller still gets the AdDisplay, but its stream reports
            // NOT_READY instead of a display.
            adDisplay.displayEventStream.sendEvent(
                DisplayResult.NOT_READY
            )
        }

        return adDisplay
    }

    override fun isAvailable(): Boolean {
        return adView != null
    }
}
