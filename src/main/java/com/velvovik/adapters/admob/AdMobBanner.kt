/*
 * Wraps a Google Mobile Ads banner view as a banner mediation agent. requestAd creates the AdView
 * from the application when none exists, works out refreshability, and then calls
 * requestMainThread. onRequestMainThread sets size, unit id and listeners, then loads. Results
 * return through AdMobBannerListener and paid events through onPaidEvent. disposeAd destroys the
 * view and clears it, so the next requestAd builds a new one.
 */
package com.velvovik.adapters.admob

import android.graphics.Color
import android.view.View
import com.velvovik.internal.impl.AdsSettingsImpl
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.BannerMediationAgent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener

internal class AdMobBanner(adUnit: String, val disableRefresh: Boolean)
    : BannerMediationAgent(adUnit, disableRefresh), OnPaidEventListener {

    var bannerView: BaseAdView? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun getView(): View? {
        return bannerView
    }

    override fun onRequestMainThread() {
        // Relies on requestAd having created the view first.
        val bannerView = this.bannerView!!
        // Setting VISIBLE and reading it back detects a view the system will not show; that case
        // throws instead of loading.
        bannerView.visibility = View.VISIBLE
        if (bannerView.visibility != View.VISIBLE) throw Error("Ad blocked by OS")

        bannerView.setBackgroundColor(Color.TRANSPARENT)
        bannerView.setAdSize(
            when (sizeId) {
                1 -> AdSize.LEADERBOARD
                2 -> AdSize.MEDIUM_RECTANGLE
                else -> AdSize.BANNER
            }
        )
        bannerView.adUnitId = placementId
        bannerView.adListener = AdMobBannerListener(this)
        bannerView.onPaidEventListener = this
        val request = AdMobUtils.createRequestBuilder(this)
        this.bannerView!!.loadAd(request.build())
    }

    /**
     * The view pauses before the base class and resumes after it, so the view is the inner step in
     * both directions.
     */
    override fun pause() {
        bannerView?.pause()
        super.pause()
    }

    override fun requestAd() {
        if (bannerView == null) (contextService as ApplicationHolder).getApplication().let {
            bannerView = AdView(it)
        }
        if (!disableRefresh) {
            // A negative setting counts as 30, and only intervals below 30 refresh: 15 gives true,
            // while 30 or -1 gives false. With disableRefresh set, refreshable is left unchanged.
            val refresh = (adSettings as AdsSettingsImpl).bannerRefresh
            refreshable = (if (refresh < 0) 30 else refresh) < 30
        }
        requestMainThread()
    }

    override fun resume() {
        super.resume()
        bannerView?.resume()
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only AdView targets are destroyed here.
        if (target is AdView) target.destroy()
    }

    override fun onPaidEvent(p0: AdValue) {
        AdMobUtils.reportPaidEvent(this, p0)
    }
}
