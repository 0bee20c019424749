package com.velvovik.internal.services

/**
 * The consent request that waits for the settings, and the settings' answer to it.
 */
class ConsentState {
    var consentResultCode = 0
    var pendingRequest: Any? = null
    var repeatShow = false
}
