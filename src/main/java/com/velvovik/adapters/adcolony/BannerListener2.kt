/*
 * Turns AdColony banner callbacks into BannerAdapter results. Fill and no-fill callbacks whose
 * zone differs from the adapter's placementId are ignored, so requests for other zones never
 * change this adapter.
 */
package com.velvovik.adapters.adcolony

import android.view.View
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone

class BannerListener2(val adapter: BannerAdapter) : AdColonyAdViewListener() {

    override fun onRequestFilled(adView: AdColonyAdView?) {
        // A null view is reported as a failed load and is not stored.
        adView ?: return adapter.onAdFailedToLoad("Loaded Null ad view", 0)
        if (adapter.placementId != adView.zoneId) return
        adView.visibility = View.VISIBLE
        // Visibility is read back after being set; if it did not stick, the view is destroyed
        // rather than kept, and the load fails.
        if (adView.visibility == View.VISIBLE) {
            adapter.adView = adView
            adapter.onAdLoaded()
        } else {
            adapter.destroyMainThread(adView)
            adapter.onAdFailedToLoad("Ad blocked by OS", 0, 360000)
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        if (zone == null || adapter.placementId != zone.zoneID) return
        // Zone type 1 is the banner format
        if (zone.zoneType != 1) {
            adapter.onAdFailedToLoad("Ad Zone have not Banner format", 6)
        } else if (zone.isValid) {
            adapter.onAdFailedToLoad(3)
        } else {
            adapter.onAdFailedToLoad("Ad Zone invalid", 0)
        }
    }

    override fun onClicked(view: AdColonyAdView?) {
        adapter.onAdClicked()
    }
}
