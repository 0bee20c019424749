package com.velvovik.internal.impl

/**
 * The SDK settings the app may change (CAS.settings). -1 means not set, so the server's or the
 * saved value is used.
 */
class AdsSettingsImpl {

    /**
     * Seconds between interstitials; 0 for none.
     */
    var interInterval = -1

    /**
     * Seconds between banner refreshes; 0 for none.
     */
    var bannerRefresh = -1

    /**
     * 5 loads only on request; other modes reload after each show.
     */
    var loadMode = -1

    val loadingMode: Int
        get() = loadMode

    /**
     * Whether a ready interstitial may be shown when no rewarded ad is ready; null while unset.
     */
    var allowInterForRewarded: Boolean? = null

    val interstitialFallback: Boolean?
        get() = allowInterForRewarded

    /**
     * Devices that get test ads (their DeviceInfo.id).
     */
    var testDeviceIds: Set<String> = emptySet()
}
