/*
 * Loads and shows a Verve HyBid banner. fetch either renders markup already carried in the fetch
 * options, on the UI-thread executor, or asks the view to load by placement and zone. Either way
 * it returns fetchResult, which nothing here completes; adListener is built with a reference to
 * this ad. show wraps the view and sends it through the display event stream.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.play.core.appupdate.p_2
import java.util.concurrent.ExecutorService
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.models.ImpressionTrackingMethod
import net.pubnative.lite.sdk.views.HyBidAdView

class VerveCachedBannerAd(
    verveSDKAPIWrapper: VerveSdkApiWrapper,
    context: Context,
    val zoneId: String,
    val placementId: String?,
    val uiThreadExecutorService: ExecutorService,
) : BannerTPNAdapter {

    val fetchResult: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    val adListener = VerveBannerListener(this, VerveListenerDelegate())
    var adView: HyBidAdView = verveSDKAPIWrapper.createAdView(context)
    val adDisplay: AdDisplay = p_2.e()

    override fun show(): AdDisplay {
        val bannerAdWrapper = HyBidBannerWrapper(adView)
        // Sends the wrapped view as a display result at once, then hands back the same adDisplay.
        adDisplay.displayEventStream.sendEvent(DisplayResult(bannerAdWrapper))
        return adDisplay
    }

    fun fetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val pmnAd = fetchOptions.getPmnAd()
        pmnAd ?.let {
            adView.setMediationVendor("f")
            uiThreadExecutorService.execute(RenderAdRunnable(this, fetchOptions))
            // The let block yields Unit, which is non-null, so the elvis branch runs only when
            // getPmnAd() returns null.
            return@let run{}
        } ?: run {
            adView.setMediation(true)
            adView.setMediationVendor("f")

            val isTablet = fetchOptions.isTablet
            // Tablets get 728x90, and other devices get 320x50.
            val adSize = if (isTablet) AdSize.SIZE_728x90 else AdSize.SIZE_320x50
            adView.setAdSize(adSize)
            adView.load(placementId, zoneId, adListener)
            adView.trackingMethod = ImpressionTrackingMethod.AD_VIEWABLE
        }

        return fetchResult
    }

    override fun isAvailable(): Boolean {
        return true
    }

    private class RenderAdRunnable(
        private val cachedBannerAd: VerveCachedBannerAd,
        private val fetchOptions: FetchOptions,
    ) : Runnable {
        override fun run() {
            // getPmnAd() is read again here on the UI thread rather than captured in fetch.
            cachedBannerAd.adView.renderAd(
                fetchOptions.getPmnAd().getMarkup(),
                cachedBannerAd.adListener
            )
        }
    }
}
