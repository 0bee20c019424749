package app.ads

import com.google.android.gms.ads.AdError

/**
 * A FairBid cached AdMob or GAM ad, as the AdMob full-screen callback reports to it.
 */
interface CachedAdBase {
    fun onClick()

    fun onClose()

    fun onShowError(error: AdError)

    fun onBillableImpression()

    fun onImpression()

    fun onCompletion()
}
