/*
 * Loads and shows an ironSource demand-only rewarded video for one placement through a shared
 * listener singleton. The agent must register with that listener before loading, and it leaves the
 * listener on dispose.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource

internal class DemandOnlyRewardedAgent(id: String) : MediationAgent(id) {

    init {
        isShowWithoutNetwork = false
    }

    override fun disposeAd() {
        super.disposeAd()
        DemandOnlyRewardedListener.INSTANCE.unregister(this)
    }

    override fun requestAd() {
        val listener = DemandOnlyRewardedListener.INSTANCE
        if (listener.register(this)) {
            // A video that is already available is reported as loaded at once, without a new load
            // call.
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                onAdLoaded()
            } else {
                IronSource.setISDemandOnlyRewardedVideoListener(listener)
                IronSource.loadISDemandOnlyRewardedVideo(findActivity(), placementId)
            }
        }
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
            // Passes the showing activity to ironSource's context provider and sets the shared
            // listener again before the show call.
            ContextProvider.getInstance().updateActivity(activity)
            IronSource.setISDemandOnlyRewardedVideoListener(DemandOnlyRewardedListener.INSTANCE)
            IronSource.showISDemandOnlyRewardedVideo(placementId)
        } else onAdNotReadyToShow()
    }
}
