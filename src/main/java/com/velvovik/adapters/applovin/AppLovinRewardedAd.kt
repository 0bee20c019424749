/*
 * Loads and shows AppLovin rewarded ads. requestAd creates a fresh
 * AppLovinIncentivizedInterstitial on every call, by zone when placementId is set, and preloads it
 * with this object as load listener. showAd displays it only once the SDK reports it ready, with
 * this object receiving reward, display and click callbacks.
 */
package com.velvovik.adapters.applovin

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.MediationAgent

class AppLovinRewardedAd(zone: String, val sdk: AppLovinSdk) : MediationAgent(zone),
    AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener, AppLovinAdRewardListener {

    private var incentivizedAd: AppLovinIncentivizedInterstitial? = null

    override fun isAdCached(): Boolean {
        // Checks only that an instance exists, not that it is ready; showAd checks readiness
        // separately.
        return super.isAdCached() && incentivizedAd != null
    }

    override fun requestAd() {
        incentivizedAd = if (placementId.isEmpty()) {
            AppLovinIncentivizedInterstitial.create(sdk)
        } else {
            AppLovinIncentivizedInterstitial.create(placementId, sdk)
        }
        incentivizedAd?.preload(this)
    }

    override fun failedToReceiveAd(errorCode: Int) {
        reportLoadError(errorCode)
    }

    /**
     * The reward-rejected, over-quota and validation-failure callbacks take no action.
     */
    override fun userRewardRejected(ad: AppLovinAd?, reason: Map<*, *>?) {

    }

    override fun userOverQuota(ad: AppLovinAd?, reason: Map<*, *>?) {

    }

    override fun validationRequestFailed(ad: AppLovinAd?, errorCode: Int) {

    }

    override fun showAd(activity: Activity) {
        val incentivizedAd = incentivizedAd
        if (incentivizedAd == null || !incentivizedAd.isAdReadyToDisplay) {
            onAdNotReadyToShow()
        } else {
            // No video playback listener is passed; this object serves as the reward, display and
            // click listener.
            incentivizedAd.show(activity, this, null, this, this)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        // With the instance dropped, the next requestAd creates and preloads a new one.
        incentivizedAd = null
    }
}
