/*
 * Holds an APS banner bid and hands the fetch future to FetchFutureHolder. createAndFetchAd
 * creates a DTBAdView with an ApsBannerListener bound to the ad, using the ad's context. It then
 * starts a fetch with the stored bid info.
 */
package app.ads

import android.content.Context
import com.amazon.device.ads.DTBAdView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

internal class ApsCachedBannerAd(
        referencePrice: Double,
        private val bidInfo: String,
        fetchFuture: SettableFuture<DisplayableFetchResult>,
        private val uiThreadExecutor: ExecutorService,
        private val context: Context,
        private val apsApiWrapper: ApsApiWrapper,
        screenUtils: DisplayMetricsHelper,
        adDisplay: AdDisplay): FetchFutureHolder(fetchFuture) {

    companion object {

        /**
         * Each call creates a new listener and a new view; the view is not kept on the ad, only
         * passed to its listener through the fetch.
         */
        fun createAndFetchAd(ad: ApsCachedBannerAd) {
            val adListener = ApsBannerListener(ad)

            ad.apsApiWrapper.run {
                var dtbAdView = DTBAdView(ad.context, adListener)
                dtbAdView.fetchAd(ad.bidInfo)

            }
        }
    }
}
