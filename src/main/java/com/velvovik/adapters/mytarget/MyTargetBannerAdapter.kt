/*
 * Wraps a MyTarget banner view as a mediation banner agent. Each main-thread request destroys any
 * earlier view and builds a new one, sized by sizeId with auto-refresh off. The new view loads
 * from a bid id when there is one, otherwise with age and gender targeting. The view's listener
 * callbacks go to the agent's loaded, failed and clicked callbacks. disposeAd passes the view to
 * destroyMainThread, and onDestroyMainThread destroys any MyTargetView it receives.
 */
package com.velvovik.adapters.mytarget

import android.view.View
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.BannerMediationAgent
import com.my.target.ads.MyTargetView
import config.AdsConfig
import com.velvovik.adapters.mytarget.MyTargetBiddingAd as MyTargetBid

internal class MyTargetBannerAdapter(
    private val slotId: Int,
    private val bid: MyTargetBid?
) : BannerMediationAgent(slotId.toString()), MyTargetView.MyTargetViewListener {

    /**
     * Holds the current view. getView returns null before the first request and after disposal.
     */
    private var adView: MyTargetView? = null

    override fun getView(): View? {
        return adView
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adView)
        adView = null
    }

    override fun onRequestMainThread() {
        val context = (contextService as ApplicationHolder).getApplication()
        // A failure while destroying the old view is only logged, so a new view is still built.
        try {
            adView?.destroy()
        } catch (e: Throwable) {
            warning("Destroy view: $e")
        }

        // sizeId 1 gives 728x90 and 2 gives 300x250; any other value, such as 0, falls back to
        // 320x50.
        val size = when (sizeId) {
            1 -> MyTargetView.AdSize.ADSIZE_728x90
            2 -> MyTargetView.AdSize.ADSIZE_300x250
            else -> MyTargetView.AdSize.ADSIZE_320x50
        }
        val banner = MyTargetView(context)
        banner.setSlotId(slotId)
        banner.adSize = size
        banner.setRefreshAd(false)

        banner.listener = this
        banner.layoutParams = createLayoutParams()
        // Stored before loading, so getView and disposeAd see the new view while it loads.
        adView = banner
        val bidId = bid?.getBidId()
        // With a bid id, age and gender targeting is skipped.
        if (bidId != null) {
            banner.loadFromBid(bidId)
        } else {
            val customParams = banner.customParams
            val userData = AdsConfig.userData
            customParams.setAge(userData.age)
            // Only male (1) and female (2) are passed on, anything else is unknown
            customParams.setGender(
                when (userData.gender) {
                    1 -> 1
                    2 -> 2
                    else -> -1
                }
            )
            banner.load()
        }
    }

    override fun resume() {
        super.resume()
        // notifyWin runs on every resume, so repeated resumes call it repeatedly.
        bid?.notifyWin()
    }

    override fun onClick(banner: MyTargetView) {
        onAdClicked()
    }

    override fun onLoad(banner: MyTargetView) {
        onAdLoaded()
    }

    override fun onNoAd(reason: String, banner: MyTargetView) {
        // Every no-ad reason is passed on with the fixed code 3.
        onAdFailedToLoad(reason, 3)
    }

    override fun onShow(banner: MyTargetView) {
        // ignore
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Targets of any other type are left alone after the base handling.
        if (target is MyTargetView) {
            target.destroy()
        }
    }
}
