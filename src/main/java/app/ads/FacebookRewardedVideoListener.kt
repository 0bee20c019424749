/*
 * Declares a rewarded video listener built from a Meta cached ad and a settable future.
 */
package app.ads

import com.facebook.ads.RewardedVideoAdListener
import com.fyber.fairbid.common.concurrency.SettableFuture

class FacebookRewardedVideoListener(
    rewardedVideoAd: MetaCachedRewardedVideoAd,
    fetchResult: SettableFuture<*>
) : RewardedVideoAdListener
