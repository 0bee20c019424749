// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer:homereferrer, not served here), which the
// AppsFlyer SDK asks for the install referrer when the app came from that store. There is no such store on this
// machine, so the client reports the feature as unsupported.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {
    var isReady = false
        private set

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() {
        isReady = false
    }

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps referrer service is not connected")

    class Builder internal constructor() {
        fun build() = GetAppsReferrerClient()
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context) = Builder()
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)
