/*
 * Loads and shows AppLovin interstitial ads. requestAd loads by INTERSTITIAL size when placementId
 * is empty and by zone otherwise. adReceived stores the ad and reports it loaded. showAd renders
 * the stored ad in a new AppLovinInterstitialAd dialog, with this object listening for clicks and
 * display events.
 */
package com.velvovik.adapters.applovin

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.MediationAgent

class AppLovinInterstitialAd2(zone: String, val sdk: AppLovinSdk) : MediationAgent(zone),
    AppLovinAdLoadListener,
    AppLovinAdDisplayListener, AppLovinAdClickListener {

    private var ad: AppLovinAd? = null

    override fun isAdCached(): Boolean {
        // Counts as cached only when the base class agrees and an ad is held; disposeAd clears the
        // ad.
        return super.isAdCached() && ad != null
    }

    override fun requestAd() {
        if (placementId.isEmpty()) {
            sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
        } else {
            sdk.adService.loadNextAdForZoneId(placementId, this)
        }
    }

    override fun adReceived(ad: AppLovinAd?) {
        // A null ad is stored and still reported as loaded; isAdCached and showAd then treat it as
        // absent.
        this.ad = ad
        onAdLoaded()
    }

    override fun failedToReceiveAd(errorCode: Int) {
        reportLoadError(errorCode)
    }

    override fun showAd(activity: Activity) {
        // Copied to a local so the null check and showAndRender use the same value.
        val ad = this.ad
        if (ad == null) {
            onAdNotReadyToShow()
        } else {
            val dialog = AppLovinInterstitialAd.create(sdk, activity)
            dialog.adClickListener = this
            dialog.adDisplayListener = this
            dialog.showAndRender(ad)
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        ad = null
    }
}
