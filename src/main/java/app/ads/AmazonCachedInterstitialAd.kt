/*
 * Sets up the shared Amazon ad base for interstitials. Every constructor argument passes straight
 * through to BaseAmazonAd, and only the adapter name and listener are overridden.
 */
package app.ads

import android.content.Context
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import java.util.concurrent.ExecutorService

class AmazonCachedInterstitialAd(
    bid: Double,
    bidInfo: String,
    fetchFuture: SettableFuture<*>,
    uiThreadExecutorService: ExecutorService,
    context: Context,
    activityProvider: ActivityProvider,
    apsApiWrapper: ApsApiWrapper,
    adDisplay: AdDisplay,
) : BaseAmazonAd(
    bid,
    bidInfo,
    fetchFuture,
    uiThreadExecutorService,
    context,
    activityProvider,
    apsApiWrapper,
    adDisplay
)  {
    override val adapterName: String
        get() = "AmazonInterstitialAdapter"

    /**
     * This is a getter, not a stored value, so each read builds a new FullscreenAdapterWrapper
     * around this ad.
     */
    override val listener: DTBAdInterstitialListener
        get() = FullscreenAdapterWrapper(this)
}
