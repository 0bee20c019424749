package app.ads

/** A full-screen (interstitial or rewarded) placement row of a network's status screen. */
class CachedInterstitialAd(placementData: PlacementMetadata, adRegistry: AdapterPlacementManager) :
    BaseCachedAd2(placementData, adRegistry) {
    /** The loader that requests and shows this placement. */
    val networkAdapter: AdapterPlacementManager get() = adRegistry

    /** Set by the request button until its fetch result is in: the row's request runs. */
    var isUseCustomShow: Boolean
        get() = active
        set(value) {
            active = value
        }

    fun refreshState() = refreshReadiness()
}
