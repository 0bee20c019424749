/*
 * Fetches Amazon banner bids through the shared fetcher base class: it hands the base an
 * AmazonBannerLoader built from the fetch options, and turns each priced bid into an
 * ApsCachedBannerAd.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.offerwall.AmazonBannerLoader
import com.fyber.offerwall.PricePointDecoder
import com.google.android.play.core.appupdate.LiveDataObservers
import java.util.concurrent.ExecutorService

class ApsPriceFetcher(
    w: Int,
    h: Int,
    private val screenUtils: DisplayMetricsHelper,
    fetchOptions: FetchOptions,
    fetchResultFuture: SettableFuture<*>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    decodePricePoint: PricePointDecoder
) : BaseAdFetcher<ApsCachedBannerAd>(
    fetchResultFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    decodePricePoint,
    AmazonBannerLoader(fetchOptions)
) {
    /**
     * Builds the cached ad for one bid from its price and bid info. It reuses the future,
     * executor, context and API wrapper passed up to the base class, and adds screenUtils, which
     * only this subclass keeps, plus a fresh observer set for each bid.
     */
    override fun createBid(price: Double, bidInfo: String) =
        ApsCachedBannerAd(
            price,
            bidInfo,
            fetchResultFuture,
            uiThreadExecutorService,
            context,
            apsApiWrapper,
            screenUtils,
            LiveDataObservers.create()
        )

}
