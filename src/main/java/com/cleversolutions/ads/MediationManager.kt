package com.cleversolutions.ads

import android.app.Activity

/**
 * A mediation manager as the app holds it (CAS.buildManager().initialize).
 */
interface MediationManager {
    val isInterstitialReady: Boolean

    fun showInterstitial(activity: Activity, callback: AdCallback?)
}
