/*
 * Receives the AppLovin events for one cached rewarded ad and turns them into that ad's futures
 * and event streams. Load outcomes complete the fetch future, and clicks and display go to the
 * event streams. A display also starts a rewarded metadata lookup. Reward state is gathered in two
 * flags across the verification and playback callbacks and is settled only when the ad is hidden,
 * just before the close future is set.
 */
package app.ads

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.applovin.AppLovinAdapter

class AppLovinRewardedListener(private val cachedRewardedAd: CachedRewardedAd) :
    AppLovinAdClickListener,
    AppLovinAdDisplayListener,
    AppLovinAdVideoPlaybackListener,
    AppLovinAdRewardListener,
    AppLovinAdLoadListener {

    /**
     * Set by userRewardVerified and read in adHidden; because it starts false, an ad hidden
     * without verification gets no reward.
     */
    private var rewardVerified = false
    /**
     * Holds fullyWatched from the last playback end, so a partial view, such as 60 percent viewed
     * with fullyWatched false, blocks the reward.
     */
    private var videoCompleted = false

    override fun adClicked(appLovinAd: AppLovinAd) {
        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun adDisplayed(appLovinAd: AppLovinAd) {
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        cachedRewardedAd.metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            cachedRewardedAd.instanceId,
            ApplovinRewardedMetadataCallback(cachedRewardedAd)
        )
    }

    override fun adHidden(appLovinAd: AppLovinAd) {
        // The reward is granted only when it was verified and the video was watched to the end
        cachedRewardedAd.adDisplay.rewardListener.set(rewardVerified && videoCompleted)
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }
        cachedRewardedAd.adDisplay.closeListener.set(true)
    }

    override fun adReceived(appLovinAd: AppLovinAd) {
        cachedRewardedAd.fetchFuture.set(DisplayableFetchResult(cachedRewardedAd))
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // The raw error code is passed on to build the failure category, but the message text is
        // the same for every code.
        cachedRewardedAd.fetchFuture.set(DisplayableFetchResult(
            FetchFailure(
                AppLovinAdapter.a.a(errorCode),
                "No ads available from Applovin"
            )
        ))
    }

    override fun userOverQuota(appLovinAd: AppLovinAd, responseExtras: Map<*, *>) {}

    /**
     * A rejection sets the reward future to false at once, without waiting for adHidden.
     */
    override fun userRewardRejected(appLovinAd: AppLovinAd, map: Map<*, *>) {
        cachedRewardedAd.adDisplay.rewardListener.set(false)
    }

    override fun userRewardVerified(appLovinAd: AppLovinAd, map: Map<*, *>) {
        rewardVerified = true
    }

    override fun validationRequestFailed(appLovinAd: AppLovinAd, errorCode: Int) {}

    override fun videoPlaybackBegan(appLovinAd: AppLovinAd) {}

    override fun videoPlaybackEnded(
        appLovinAd: AppLovinAd,
        percentViewed: Double,
        fullyWatched: Boolean
    ) {
        videoCompleted = fullyWatched
    }
}
