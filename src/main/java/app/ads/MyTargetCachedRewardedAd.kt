/*
 * Wraps a rewarded ad that is built on first use and always reports itself available.
 */
package app.ads

import android.content.Context
import cache.BaseCachedAd as CachedAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.MyTargetRewardedAdInitializer
import com.my.target.ads.RewardedAd

class MyTargetCachedRewardedAd(
    slot: Int,
    val context: Context,
    val adDisplay: AdDisplay
) : CachedAd() {
    /**
     * Built only on the first call to getRewardedAd, from the slot and this wrapper.
     */
    private val lazyAd by lazy(MyTargetRewardedAdInitializer(slot, this))
    fun getRewardedAd(): RewardedAd = lazyAd

    override fun isAvailable() =  true

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedRewardedAd - show() called")
        getRewardedAd().show()

        // Returns the AdDisplay passed to the constructor, the same object on every call.
        return adDisplay
    }

}
