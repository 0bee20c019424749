package com.velvovik.internal.services

/**
 * Stores a privacy value under its preference key (util/AdsManager.settingsAds); it is written
 * to the SDK's preferences when the manager initializes.
 */
object i_2 {
    @JvmStatic
    fun i(value: Int, key: String) {
        ServiceLocator.settingsService.storedValues[key] = value
    }
}
