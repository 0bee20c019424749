package com.velvovik.internal.services

/**
 * What the bid requests tell about the device's connection and the app: addresses, country,
 * user agent, identifiers.
 */
class ConnectionInfo {
    var ip: String? = null
    var ipv6: String? = null
    var countryCode: String? = null
    var locationData: String? = null
    var appName: String? = null
    var appVersion: String? = null

    /**
     * The package of the store that installed the app.
     */
    var subscriptionId: String? = null
    var userAgent: String? = null
    var carrier: String? = null

    /**
     * OpenRTB device type: 4 phone, 5 tablet.
     */
    var deviceType = 4
    var hashedDeviceId: String? = null
    var MAID: String? = null
    var appSetId: String? = null
    var isAdTrackingLimited = false

    /**
     * 1 when ads must come over https.
     */
    var isSecure = 1

    val country: String?
        get() = countryCode

    val ipv4: String?
        get() = ip

    val isConnected: Boolean
        get() = ServiceLocator.networkState.isAvailable()
}
