package app.ads

import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError

/**
 * A FairBid cached AdMob or GAM banner (T: the banner itself), as its banner listener reports to
 * it. The AdMob banner counts a billable impression under markBillableImpression, the GAM one under
 * onBillableImpression.
 */
abstract class AdMobCachedAdBase<T> : CachedAd {
    abstract fun onLoad(ad: T)

    abstract fun onFetchError(error: AdError)

    fun onLoadError(error: AdError) = onFetchError(error)

    abstract fun onClick()

    abstract fun onClose()

    abstract fun onImpression()

    abstract fun onShowError(error: AdError)

    open fun onBillableImpression() {}

    open fun markBillableImpression() {}
}
