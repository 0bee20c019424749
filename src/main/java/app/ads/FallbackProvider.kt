package app.ads

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.AdState

/** Told when an exchange fallback reaches a fill, a no-fill or a failed load. */
fun interface FallbackListener {
    fun onFallbackEvent(source: Any)
}

/** A second source of an ad for a placement whose request gave none: an exchange auction run aside. */
interface FallbackProvider {
    var state: AdState
    fun getResult(): MarketplaceAuction?
    fun getEcpm(): Double?
    fun startFallbackAuction()
    fun isFilled(): Boolean
    fun loadFallback(loaderMediationRequest: MediationRequest, actionBeforeLoad: (MarketplaceAuction) -> Unit): NetworkResult?
    fun addListener(listener: FallbackListener)
    fun removeListener(listener: FallbackListener)
}
