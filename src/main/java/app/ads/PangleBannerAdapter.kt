package app.ads

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

/** A Pangle banner in the cache, as the Pangle listener reports its clicks and impression to it. */
abstract class PangleBannerAdapter : CachedAd {
    abstract val adDisplay: AdDisplay
}
