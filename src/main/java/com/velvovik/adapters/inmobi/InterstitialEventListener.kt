/*
 * Routes InMobi interstitial callbacks to one of three consumers, chosen by the constructor used.
 * The consumers are an interstitial agent with an optional bidding object, a cached interstitial
 * ad and a cached rewarded ad; the two cached modes report fetch outcomes through a settable
 * future. Load callbacks either notify the agent or complete the future with the ad or a mapped
 * failure. Display, click, reward, dismiss and impression callbacks go to the agent or to the
 * cached ad's display streams and listeners. In agent mode, fetch callbacks go to the bidding
 * object. Callbacks a mode does not handle fall back to the listener's default implementation.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.adapters.inmobi.CachedInterstitialAd
import app.ads.InMobiCachedRewardedAd
import app.ads.RequestStatusMapper
import com.velvovik.sdk.base.ThreadHelper
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InterstitialEventListener : InterstitialAdEventListener {

    /**
     * One of the three companion constants, fixed by the constructor; every callback switches on
     * it.
     */
    private val mode: Int
    /**
     * Holds an InMobiInterstitialAgent in AD_INTERSTITIAL mode and a SettableFuture in both cached
     * modes.
     */
    private val target: Any
    /**
     * Holds the bidding object (possibly null) in agent mode, or the cached interstitial or
     * rewarded ad in the cached modes.
     */
    val ad: Any?

    constructor(agent: InMobiInterstitialAgent, ad: InMobiBidding?) : super() {
        mode = AD_INTERSTITIAL
        this.target = agent
        this.ad = ad
    }

    /**
     * Cached interstitial mode: the future receives the fetch result once loading succeeds or
     * fails.
     */
    constructor(interstitialAd: CachedInterstitialAd, target: SettableFuture<*>) : super() {
        mode = AD_CACHED_INTERSTITIAL
        this.ad = interstitialAd
        this.target = target
    }

    /**
     * Cached rewarded mode: it follows the same future contract as the cached interstitial, and it
     * also handles rewards.
     */
    constructor(rewardedAd: InMobiCachedRewardedAd, target: SettableFuture<*>) : super() {
        mode = AD_CACHED_REWARDED
        this.ad = rewardedAd
        this.target = target
    }

    override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
        when (mode) {
            AD_INTERSTITIAL -> {
                val agent = target as InMobiInterstitialAgent
                // The creative ID is set before onAdLoaded, so the agent already has it when it
                // reports the load.
                agent.creativeIdentifier = info.creativeID
                agent.onAdLoaded()
            }
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                // The future is completed with the cached ad itself as a successful fetch result.
                Logger.debug(cachedAd.logTag + " - onLoad() triggered")
                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(cachedAd)
                )
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onLoad() triggered")
                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(rewardedAd)
                )
            }
        }
    }

    override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
        when (mode) {
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent).onAdShown()
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                Logger.debug(cachedAd.logTag + " - onImpression() triggered")
                // A display callback counts as a successful show and sends SUCCESS on the display
                // stream.
                cachedAd.adDisplay.displayEventStream.sendEvent(
                    DisplayResult.SUCCESS
                )
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onImpression() triggered")
                rewardedAd.adDisplay.displayEventStream.sendEvent(
                    DisplayResult.SUCCESS
                )
            }
        }
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        when (mode) {
            // The agent receives a fixed reason string, because this callback carries no status.
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent).showFailed("Internal")
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                Logger.debug(cachedAd.logTag + " - onShowError() triggered.")
                // The SDK gives no detail on a failed show, so the error is always an internal
                // error with a fixed message.
                val error = DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Ad Failed to Show",
                    RequestFailure.INTERNAL
                )
                cachedAd.adDisplay.displayEventStream.sendEvent(
                    DisplayResult(error)
                )
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onShowError() triggered.")
                val error = DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Ad Failed to Show",
                    RequestFailure.INTERNAL
                )
                rewardedAd.adDisplay.displayEventStream.sendEvent(
                    DisplayResult(error)
                )
            }
        }
    }

    override fun onAdClicked(ad: InMobiInterstitial, map: Map<Any, Any>) {
        when (mode) {
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent).onAdClicked()
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                Logger.debug(cachedAd.logTag + " - onClick() triggered")
                // A click sends true on the cached ad's click stream.
                cachedAd.adDisplay.clickEventStream.sendEvent(true)
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onClick() triggered")
                rewardedAd.adDisplay.clickEventStream.sendEvent(true)
            }
        }
    }

    override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
        when (mode) {
            // In agent mode an unlocked reward counts as completion; cached interstitials have no
            // reward path and use the default handling.
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent).onAdCompleted()
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onCompletion() triggered")
                // Marks the reward as earned; onAdDismissed later checks this listener to decide
                // whether to report no reward.
                rewardedAd.adDisplay.rewardListener.set(true)
            }
            else -> super.onRewardsUnlocked(ad, rewards)
        }
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        when (mode) {
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent).onAdClosed()
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                Logger.debug(cachedAd.logTag + " - onClose() triggered")
                cachedAd.adDisplay.closeListener.set(true)
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onClose() triggered")
                val rewardedAdDisplay = rewardedAd.adDisplay
                // If no reward has been set by the time of close, the reward listener is resolved
                // with false before close is signalled. For example, if a rewarded ad is closed
                // early, the reward listener gets false and then the close listener gets true. If
                // onRewardsUnlocked came first, the reward listener stays true.
                if (!rewardedAdDisplay.rewardListener.isDone) {
                    rewardedAdDisplay.rewardListener.set(false)
                }
                rewardedAdDisplay.closeListener.set(true)
            }
        }
    }

    override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
        when (mode) {
            AD_INTERSTITIAL -> {
                // With no bidding object there is nothing to notify, so the fetch result is
                // dropped.
                val bidding = this.ad as InMobiBidding? ?: return
                bidding.notifyLoaded(target as InMobiInterstitialAgent, info)
            }
            else -> super.onAdFetchSuccessful(ad, info)
        }
    }

    override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        when(mode) {
            AD_INTERSTITIAL -> {
                val bidding = this.ad as InMobiBidding? ?: return
                // Only the agent currently bidding reports the failure
                if (bidding.agent == target)
                    // The failure is reported on a worker thread, not on the thread that delivered
                    // the callback.
                    ThreadHelper.postToWorker { bidding.onRequestFailed(status.message, InMobiUtils.mapStatus(status), -1) }
            }
            else -> super.onAdFetchFailed(ad, status)
        }
    }

    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        when (mode) {
            // Agent mode passes the SDK message and the mapped status to the agent.
            AD_INTERSTITIAL -> (target as InMobiInterstitialAgent)
                .onAdFailedToLoad(status.message, InMobiUtils.mapStatus(status))
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                Logger.debug(cachedAd.logTag + " - onFetchError() triggered - " + status.statusCode + " - " + status.message + ".")
                // Converts the SDK status into a fetch failure, and that failure completes the
                // future for the cached interstitial.
                val fetchFailure = RequestStatusMapper.map(status)

                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(fetchFailure)
                )
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onFetchError() triggered - " + status.statusCode + " - " + status.message + ".")
                // The rewarded case converts the status in the same way and completes its own
                // future with the failure.
                val fetchFailure = RequestStatusMapper.map(status)

                (target as SettableFuture<DisplayableFetchResult?>).set(
                    DisplayableFetchResult(fetchFailure)
                )
            }
        }
    }

    override fun onAdImpression(ad: InMobiInterstitial) {
        when (mode) {
            AD_CACHED_INTERSTITIAL -> {
                val cachedAd = this.ad as CachedInterstitialAd
                // In both cached modes an impression marks the billable impression as done; agent
                // mode uses the default handling.
                cachedAd.adDisplay.billableImpressionListener.set(true)
            }
            AD_CACHED_REWARDED -> {
                val rewardedAd = this.ad as InMobiCachedRewardedAd
                Logger.debug(rewardedAd.logTag + " - onBillableImpression() triggered")
                rewardedAd.adDisplay.billableImpressionListener.set(true)
            }
            else -> super.onAdImpression(ad)
        }
    }

    companion object {
        private const val AD_INTERSTITIAL = 0
        private const val AD_CACHED_INTERSTITIAL = 1
        private const val AD_CACHED_REWARDED = 2
    }
}
