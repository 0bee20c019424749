/*
 * Loads and holds one Yandex inline banner view for a banner placement. onRequestMainThread tears
 * down any previous view, then builds a new one sized from the agent's size, with this agent as
 * its listener. It loads that view with targeting from AdsConfig. bannerView is the single shared
 * reference: getView returns it, and dispose, load failure and the next request all destroy and
 * clear it.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import config.AdsConfig

internal class YandexBannerAd(
    placement: String
) : BannerMediationAgent(placement), BannerAdEventListener {

    private var bannerView: BannerAdView? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun getView(): BannerAdView? = bannerView

    override fun onAdFailedToLoad(error: AdRequestError) {
        // The failed view is destroyed and cleared before the failure is reported, so getView
        // never returns it afterwards.
        destroyMainThread(bannerView)
        bannerView = null
        notifyAdLoadFailed(error)
    }

    override fun onRequestMainThread() {
        // Teardown of the old view is wrapped so that a throwing destroy only logs a warning and
        // the new request still goes ahead.
        try {
            bannerView?.setBannerAdEventListener(null)
            bannerView?.destroy()
        } catch (e: Throwable) {
            warning("Destroy view: $e")
        }
        bannerView = null

        val context = context
        val view = BannerAdView(context)
        view.visibility = View.VISIBLE

        // If the visibility just set does not read back as VISIBLE, the request stops by throwing
        // before the view is stored or loaded.
        if (view.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }

        bannerView = view
        view.setAdUnitId(placementId)
        view.setAdSize(BannerAdSize.inlineSize(context, size.width, size.height))
        view.setBannerAdEventListener(this)
        view.layoutParams = createAdaptiveLayout()

        val builder = AdRequest.Builder()
        val targeting = AdsConfig.targeting
        // Age is sent only when positive, and gender only for 1 or 2; any other gender value sends
        // none. Location is sent only when present.
        if (targeting.age > 0) {
            builder.setAge(targeting.age.toString())
        }
        if (targeting.gender == 1) {
            builder.setGender("male")
        } else if (targeting.gender == 2) {
            builder.setGender("female")
        }
        targeting.location?.let { builder.setLocation(it) }
        builder.setParameters(createRequestParameters())
        view.loadAd(builder.build())
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.apply {
                // The listener is detached before destroy so that no further callbacks reach this
                // agent from the destroyed view.
                setBannerAdEventListener(null)
                destroy()
            }
        }
    }

    override fun onImpression(data: ImpressionData?) {
        notifyImpressionRevenue(data)
    }

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}
}
