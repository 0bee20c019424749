package app.ads

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

/**
 * A Mintegral interstitial in the cache, as the Mintegral listener reports to it: the show's
 * events go to adDisplay (also its listeners), its unit id names it to the metadata provider.
 */
abstract class CachedAdHolder : CachedAd {
    abstract val unitId: String
    abstract val adDisplay: AdDisplay
    abstract val metadataProvider: MetadataStore
    val listeners: AdDisplay get() = adDisplay
}
