package com.velvovik.internal.services

/**
 * The app's handle on the SDK's privacy settings (util/AdsManager.settingsAds sets d.b, d.c, d.d).
 */
object j_2 {
    @JvmField
    val d = ServiceLocator.settingsService
}
