/*
 * Wraps a Unity Ads banner as a mediation banner agent. A request builds a BannerView on the main
 * thread, stores it for getView and starts its load. A load failure or disposal hands the stored
 * view to destroyMainThread, which reaches onDestroyMainThread, and then drops the reference.
 */
package com.velvovik.adapters.unity

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.util.UUID

class UnityBannerAd(placement: String) : BannerMediationAgent(placement),
    BannerView.IListener {

    private var bannerView: BannerView? = null

    init {
        isWaitForPayments = true
    }

    override fun getView(): View? = bannerView

    override fun disposeAd() {
        super.disposeAd()
        // Destroys the view on the main-thread path before the field is cleared, so getView
        // returns null afterwards.
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onBannerFailedToLoad(failedView: BannerView?, info: BannerErrorInfo?) {
        // Drops the view that failed to load before reporting, so getView no longer returns it.
        // The stored field is used here, not failedView.
        destroyMainThread(bannerView)
        bannerView = null
        // NO_FILL uses the code-only overload with 3. Any other error passes Unity's message with
        // 0. A null info gets a fixed message.
        when {
            info == null -> onAdFailedToLoad("Unknown error", 0)
            info.errorCode == BannerErrorCode.NO_FILL -> onAdFailedToLoad(3)
            else -> onAdFailedToLoad(info.errorMessage, 0)
        }
    }

    override fun onBannerLeftApplication(banner: BannerView?) = Unit

    /**
     * Every target goes to the base implementation, and only BannerView targets also get Unity's
     * destroy call.
     */
    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerView) {
            target.destroy()
        }
    }

    override fun onRequestMainThread() {
        // Size id 1 is a leaderboard, 2 is a medium rectangle
        val size = when (sizeId) {
            1 -> UnityBannerSize.getLeaderboard()
            2 -> UnityBannerSize(300, 250)
            else -> UnityBannerSize.getStandard()
        }
        // The view is stored before load starts, so a failure callback can find it and destroy it.
        val bannerView = BannerView(findActivity(), placementId, size)
        this.bannerView = bannerView
        bannerView.listener = this
        // A fresh random id per request becomes the load's object id and is kept in
        // creativeIdentifier.
        creativeIdentifier = UUID.randomUUID().toString()
        bannerView.load(UnityAdsLoadOptions().apply { setObjectId(creativeIdentifier) })
    }
}
