/*
 * Passes myTarget rewarded ad callbacks on to the cached ad. Load and no-ad results complete the
 * fetch future. Click, display, reward and dismiss are reported through the cached ad's display
 * object.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd

internal class MyTargetRewardedListener(
    private val rewardedAd: MyTargetCachedRewardedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAd.RewardedAdListener {

    override fun onClick(ad: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onClick() triggered")
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onDismiss(ad: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onClose() triggered")

        val adDisplay = rewardedAd.adDisplay
        // A dismiss without an earlier onReward settles the reward as false; the isDone check
        // leaves an earlier true in place.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }

        // The ad is destroyed before the close listener is completed, so a close is reported only
        // after the ad is released.
        rewardedAd.getRewardedAd().destroy()

        adDisplay.closeListener.set(true)

    }

    override fun onDisplay(ad: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onImpression() triggered")
        val adDisplay = rewardedAd.adDisplay
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onLoad(ad: RewardedAd) {

        Logger.debug("MyTargetCachedRewardedAd - onLoad() triggered")

        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onNoAd(reason: String, ad: RewardedAd) {
        Logger.debug("MyTargetCachedRewardedAd - onFetchError() triggered - $reason")
        // Every no-ad reason maps to NO_FILL, and the network's reason text is kept as the
        // message.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onReward(reward: Reward, ad: RewardedAd) {

        Logger.debug("MyTargetCachedRewardedAd - onCompletion() triggered with reward type ${reward.type}")

        val adDisplay = rewardedAd.adDisplay
        adDisplay.rewardListener.set(true)
    }

}
