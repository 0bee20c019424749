package com.velvovik.internal.services

import ads.AdCallback
import com.velvovik.internal.impl.AdsManagerImpl

/**
 * The ad callback one manager subscribed (ManagerTask 16), and whether its dismiss was reported.
 */
internal class AdCallbackHolder(val manager: AdsManagerImpl, val listener: AdCallback) {
    var dismissCalled = false
}
