/*
 * Adapts the Chartboost rewarded callbacks for one cached ad into its fetch future, its display
 * and click streams, and its reward and close futures. A successful cache stores the Rewarded ad
 * before it completes the fetch future, and a cache error completes the future with a mapped
 * failure. A successful show emits SUCCESS and starts a rewarded metadata lookup, while a show
 * error emits a display result that carries the mapped error. The reward is settled by
 * onRewardEarned, or otherwise at dismissal.
 */
package app.ads

import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostRewardedCallback(private val cachedAd: ChartboostRewardedCachedAd) :
    RewardedCallback {

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        Logger.debug("ChartboostRewardedCachedAd - onClick() called")
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdDismiss(event: DismissEvent) {
        Logger.debug("ChartboostRewardedCachedAd - onClose() called")
        // A dismissal with no earlier positive reward settles the reward future as false, so the
        // reward is completed before the close future is set.
        if (!cachedAd.adDisplay.rewardListener.isDone) {
            cachedAd.adDisplay.rewardListener.set(false)
        }
        cachedAd.adDisplay.closeListener.set(true)
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        if (error != null) {
            val result = ErrorMapper.toFetchResult(error)
            Logger.debug("ChartboostRewardedCachedAd - onLoadError() called")
            cachedAd.fetchFuture.set(DisplayableFetchResult(result.payload))
        } else {
            // The ad is stored before the future is set, so the cached ad already holds it when a
            // waiter reads the fetch result.
            val ad = event.ad as Rewarded
            Logger.debug("ChartboostRewardedCachedAd - onLoad() called")
            cachedAd.rewardedAd = ad
            cachedAd.fetchFuture.set(DisplayableFetchResult(cachedAd))
        }
    }

    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onImpressionRecorded(event: ImpressionEvent) {}

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error == null) {
            Logger.debug("ChartboostRewardedCachedAd - onImpression() called")
            cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            cachedAd.metadataProvider.getMetadataForInstance(
                Constants.AdType.REWARDED,
                cachedAd.instanceId,
                ChartboostRewardedMetadataCallback(cachedAd)
            )
        } else {
            val failure = DisplayErrorHolder(ErrorMapper.toDisplayError(error))
            Logger.debug("ChartboostRewardedCachedAd - onShowError() called")
            cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(failure.error))
        }
    }

    override fun onRewardEarned(event: RewardEvent) {
        // Only a positive amount grants the reward; an event with reward 0 leaves the future open,
        // and onAdDismiss then settles it as false.
        if (event.reward > 0) {
            Logger.debug("ChartboostRewardedCachedAd - onCompletion() called")
            cachedAd.adDisplay.rewardListener.set(true)
        }
    }
}
