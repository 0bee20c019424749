/*
 * Loads and shows an ironSource demand-only interstitial for one placement through a shared
 * listener singleton. The agent must register with that listener before loading, and it leaves the
 * listener on dispose.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource

internal class DemandOnlyInterstitialAgent(id: String) : MediationAgent(id) {

    init {
        isShowWithoutNetwork = false
    }

    override fun disposeAd() {
        super.disposeAd()
        DemandOnlyInterstitialListener.INSTANCE.unregister(this)
    }

    override fun requestAd() {
        val listener = DemandOnlyInterstitialListener.INSTANCE
        if (listener.register(this)) {
            // A placement that is already ready is reported as loaded at once, without a new load
            // call.
            if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                onAdLoaded()
            } else {
                IronSource.setISDemandOnlyInterstitialListener(listener)
                IronSource.loadISDemandOnlyInterstitial(findActivity(), placementId)
            }
        }
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
            // Passes the showing activity to ironSource's context provider and sets the shared
            // listener again before the show call.
            ContextProvider.getInstance().updateActivity(activity)
            IronSource.setISDemandOnlyInterstitialListener(DemandOnlyInterstitialListener.INSTANCE)
            IronSource.showISDemandOnlyInterstitial(placementId)
        } else onAdNotReadyToShow()
    }
}
