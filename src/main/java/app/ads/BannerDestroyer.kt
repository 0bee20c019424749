package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.common.concurrency.SettableFuture
import app.network.NetworkInfo
import app.ads.MediationEventReporter as AnalyticsReporter
import com.fyber.offerwall.SdkEvent as q1_2

/**
 * The banner is released only through releaseBanner, which also resets the ready and active state.
 */
class BannerDestroyer(placementData: PlacementMetadata, adRegistry: AdapterPlacementManager) :
    BaseCachedAd2(placementData, adRegistry) {
    @JvmField
    var banner: BannerWrapper? = null

    /** Requests the banner; BannerLoadListener shows it once fetched and clears active at the end. */
    fun request() {
        active = true
        notifyObservers()
        @Suppress("UNCHECKED_CAST")
        (adRegistry.loadPlacement(placementData, null) as SettableFuture<Any?>)
            .addListener(BannerLoadListener(this, 0), callbackExecutor)
    }

    /**
     * Destroys the current banner, if any. When [wasShowCalledByUser] is true, a test suite
     * "destroy from network screen" event is reported for the banner's network and instance.
     */
    fun releaseBanner(wasShowCalledByUser: Boolean) {
        banner?.let {
            it.destroyBanner(true)

            // The report goes out only after a held banner has been destroyed, so nothing is sent
            // when there was no banner.
            if (wasShowCalledByUser) {
                val eventReporter = e_2.a.c()
                val networkName: String = adRegistry.adapter.canonicalName
                val instanceId: String = placementData.instanceId
                val analyticsReporter = eventReporter as AnalyticsReporter
                val event = analyticsReporter.eventFactory.createEvent(q1_2.TEST_SUITE_DESTROY_FROM_NETWORK_SCREEN)
                event.networkInfo = NetworkInfo(null, networkName, instanceId, null, null)
                n.a(analyticsReporter.eventSender, event, event, false)
            }
        }
        // These resets and the observer notification run even with no banner held, so repeated
        // calls still end not ready and inactive.
        banner = null
        ready = false
        active = false

        notifyObservers()
    }
}
