/*
 * Forwards a Pangle rewarded-ad load outcome to the adapter it was built with: success stores the
 * ad and resolves the adapter's future, and failure calls onLoadError with u0_2.b(code).
 */
package app.ads

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.play.core.assetpacks.u0_2

class PangleRewardedLoadListener(
    pangleRewardedAdapter: PangleRewardedAdapter
) : PAGRewardedAdLoadListener {
    val adapter: PangleRewardedAdapter = pangleRewardedAdapter

    override fun onAdLoaded(rewardedAd: PAGRewardedAd) {
        val adapter: PangleRewardedAdapter = this.adapter
        adapter.ad = rewardedAd
        // The ad is stored before the future is set, so code woken by the future finds adapter.ad
        // filled.
        adapter.future.set(DisplayableFetchResult(adapter))
    }

    override fun onError(code: Int, message: String) {
        adapter.onLoadError(u0_2.b(code))
    }
}
