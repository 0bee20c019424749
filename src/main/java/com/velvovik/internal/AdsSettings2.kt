package com.velvovik.internal

import com.velvovik.internal.mediation.NetworkUnitInfo

/**
 * The mediation settings of one manager, as the settings request answers them and the preferences
 * cache them. -1 in an interval means not sent.
 */
class AdsSettings2 {
    var countryIso2: String? = null
    var countryIso3: String? = null
    var ip: String? = null
    var locationData: String? = null
    var bannerRefresh = -1
    var interInterval = -1
    var eventFlags = 4
    var samplePercent = -1

    /**
     * The privacy law that applies ("gdpr", "ccpa" or empty).
     */
    var appKey: String? = null

    /**
     * Bits 1 and 4 mark GDPR and CCPA as known, bits 2 and 8 hold their values.
     */
    var privacyFlags = 0
    var consentResultCode = 0
    var sessionLimit = 0
    var useNetworks = true
    var endlessTargetMode = 0
    var waterfall: String? = null
    var admobAppId: String? = null
    var isVerified = false

    var networks: Array<NetworkUnitInfo> = emptyArray()

    // Floors per network, in the order of networks; a network without one is not used.
    var ecpmBanner = FloatArray(0)
    var ecpmInterstitial = FloatArray(0)
    var ecpmRewarded = FloatArray(0)

    @Transient
    var isReady = false

    /**
     * Takes the values that other holds over the current ones.
     */
    fun merge(other: AdsSettings2) {
        other.countryIso2?.let { countryIso2 = it }
        other.countryIso3?.let { countryIso3 = it }
        other.ip?.let { ip = it }
        other.locationData?.let { locationData = it }
        if (other.bannerRefresh > -1) bannerRefresh = other.bannerRefresh
        if (other.interInterval > -1) interInterval = other.interInterval
        if (other.samplePercent > -1) samplePercent = other.samplePercent
        other.appKey?.let { appKey = it }
        if (other.privacyFlags != 0) privacyFlags = other.privacyFlags
        if (other.consentResultCode != 0) consentResultCode = other.consentResultCode
        if (other.sessionLimit > 0) sessionLimit = other.sessionLimit
        other.admobAppId?.let { admobAppId = it }
        if (other.networks.isNotEmpty()) {
            networks = other.networks
            ecpmBanner = other.ecpmBanner
            ecpmInterstitial = other.ecpmInterstitial
            ecpmRewarded = other.ecpmRewarded
        }
    }
}

typealias AdUnitSetting = AdsSettings2
