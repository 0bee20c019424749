/*
 * Turns AdColony interstitial callbacks into InterstitialAdapter events. Fill and no-fill
 * callbacks are matched by zone against placementId. Expiring, opened, closed and clicked
 * callbacks are compared with the ad the adapter holds, so events for other ads are dropped. A
 * fill is stored on the adapter before onAdLoaded is called, and isAdCached and showAd depend on
 * that.
 */
package com.velvovik.adapters.adcolony

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone

class InterstitialListener2(val adapter: InterstitialAdapter) :
    AdColonyInterstitialListener() {

    override fun onExpiring(interstitial: AdColonyInterstitial?) {
        if (adapter.interstitialAd != interstitial) return
        // An expiring held ad is reported as a load failure with code 1001.
        adapter.onAdFailedToLoad("Content expiring", 1001, 0)
    }

    override fun onRequestFilled(interstitial: AdColonyInterstitial?) {
        if (adapter.placementId != interstitial?.zoneID) return
        if (adapter.rewarded) {
            val zone = AdColony.getZone(adapter.placementId)
            // Only an explicit false rejects the fill; a null zone from getZone lets it through.
            if (zone?.isRewarded == false) {
                adapter.onAdFailedToLoad(
                    "Zone used for rewarded video have no reward option",
                    6
                )
                return
            }
        }
        adapter.interstitialAd = interstitial
        adapter.onAdLoaded()
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        if (zone == null || adapter.placementId != zone.zoneID) return
        // Zone type 1 is the banner format
        if (zone.zoneType == 1) {
            adapter.onAdFailedToLoad("Ad Zone have invalid format", 6)
        } else if (zone.isValid) {
            adapter.onAdFailedToLoad(3)
        } else {
            adapter.onAdFailedToLoad("Ad Zone invalid", 0)
        }
    }

    override fun onOpened(interstitial: AdColonyInterstitial?) {
        if (adapter.interstitialAd != interstitial) return
        adapter.onAdShown()
    }

    override fun onClosed(interstitial: AdColonyInterstitial?) {
        if (adapter.interstitialAd != interstitial) return
        adapter.onAdClosed()
    }

    /**
     * Leaving the application triggers no adapter event.
     */
    override fun onLeftApplication(interstitial: AdColonyInterstitial?) {}

    override fun onClicked(interstitial: AdColonyInterstitial?) {
        if (adapter.interstitialAd != interstitial) return
        adapter.onAdClicked()
    }
}
