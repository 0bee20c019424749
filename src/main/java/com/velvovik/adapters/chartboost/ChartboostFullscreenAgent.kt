/*
 * Shared base for Chartboost full-screen ads: subclasses only supply the SDK ad, and this agent
 * caches it, shows it and relays its callbacks. A request either reports a load at once for an ad
 * the SDK already holds, or calls cache() and waits for onAdLoaded, which passes the error to
 * ChartboostLoadErrors. A show is reported when the impression is recorded, while onAdShown
 * reports only failures. Dismissal reports the close.
 */
package com.velvovik.adapters.chartboost

import android.app.Activity
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.DismissibleAdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.velvovik.mediation.MediationAgent

internal abstract class ChartboostFullscreenAgent(
    location: String
) : MediationAgent(location), DismissibleAdCallback {

    protected abstract fun createAd(): Ad

    /**
     * Also requires an ad object, so this is false before any request and after disposeAd.
     */
    override fun isAdCached(): Boolean = super.isAdCached() && ad != null

    private var ad: Ad? = null

    override fun disposeAd() {
        super.disposeAd()
        ad?.clearCache()
        ad = null
    }

    override fun requestAd() {
        val ad = createAd()
        if (ad.isCached()) {
            this.ad = ad
            this.onAdLoaded()
        } else {
            ad.cache()
            this.ad = ad
        }
    }

    override fun showAd(activity: Activity) {
        val ad = ad
        // Checked again at show time; a missing or uncached ad is reported as not ready instead of
        // calling show().
        if (ad != null && ad.isCached()) {
            ad.show()
        } else {
            onAdNotReadyToShow()
        }
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        ChartboostLoadErrors.reportLoadError(this, error)
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        creativeIdentifier = event.adID
        onAdShown()
    }

    override fun onAdRequestedToShow(event: ShowEvent) {
    }

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error != null) showFailed("${error.code.name} ${error.exception}")
    }

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        if (error == null) onAdClicked()
        else warning("Ad click failed: ${error.code.name}")
    }

    override fun onAdDismiss(event: DismissEvent) {
        onAdClosed()
    }
}
