/*
 * Ties a banner size to a banner mediation controller: the size is its bid option and names its
 * format. New settings replace the controller with a fresh one.
 */
package com.velvovik.internal.mediation

import ads.AdSize2
import com.cleversolutions.ads.AdType
import com.velvovik.internal.AdsSettings2

/**
 * The banner mediation of one ad size (a manager's placements).
 */
internal class AdapterInfo(
    val size: AdSize2,
    remoteData: AdsSettings2,
    networksBid: FloatArray
) : MediationController(AdType.Banner, remoteData, networksBid, size) {

    override val bidOptions: AdSize2
        get() = size

    override val typeName: String
        get() = "Banner$size"

    override fun reloadWith(remoteData: AdsSettings2, networksBid: FloatArray): MediationController =
        withSettings(remoteData, networksBid)

    fun withSettings(remoteData: AdsSettings2, networksBid: FloatArray): AdapterInfo {
        // The new controller takes over the manager, context and handler and starts loading before
        // the old one is released; the caller gets the new one back.
        val result = AdapterInfo(size, remoteData, networksBid)
        result.manager = manager
        result.context = context
        result.eventsHandler = eventsHandler
        result.startLoading()
        release()
        return result
    }

    fun onFormatEnabled() = onRetry()
}
