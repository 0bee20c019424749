package app.ads

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * A network's rewarded ad in the cache, as its SDK's listener reports to it: the load completes
 * fetchFuture, the show's events go to adDisplay.
 */
abstract class CachedRewardedAd : CachedAd {
    abstract val instanceId: String
    abstract val adDisplay: AdDisplay
    abstract val metadataProvider: MetadataStore
    abstract val fetchFuture: SettableFuture<DisplayableFetchResult>
}
