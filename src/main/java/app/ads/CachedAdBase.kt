package app.ads

import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError

/**
 * A FairBid cached AdMob or GAM ad, as its load callback and the AdMob full-screen callback report
 * to it.
 */
abstract class CachedAdBase : CachedAd {
    abstract fun onLoad(ad: Any)

    abstract fun onFetchError(error: AdError)

    /** The load callbacks' names for onLoad and onFetchError. */
    fun onLoadSuccess(ad: Any) = onLoad(ad)

    fun onLoadError(error: AdError) = onFetchError(error)

    abstract fun onClick()

    abstract fun onClose()

    abstract fun onShowError(error: AdError)

    abstract fun onBillableImpression()

    abstract fun onImpression()

    open fun onCompletion() {}
}
