package app.ads

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.offerwall.sj

class UnityRewardedCachedAd(metadataProvider: UnityAdsInterceptor, adDisplay: AdDisplay,
                            activityProvider: ActivityProvider, placementId: String) : UnityCachedAd(metadataProvider, adDisplay, activityProvider, placementId) {

    override fun getAdType(): Constants.AdType {
        return Constants.AdType.REWARDED
    }

    override fun createShowListener(): Function1<*, *> {
        return sj.a(this)
    }

    override fun getNetworkName(): String {
        return "UnityAdsRewardedCachedAd"
    }

    /**
     * A reward still undecided at close is settled as false, so anyone waiting on the listener
     * gets an answer; a reward already set is left alone. Base close handling runs after.
     */
    override fun onClose3() {
        with(adDisplay) {
            if (!rewardListener.isDone) {
                rewardListener.set(false)
            }
        }
        super.onClose3()
    }
}
