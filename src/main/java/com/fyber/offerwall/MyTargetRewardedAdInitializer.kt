package com.fyber.offerwall

import app.ads.MyTargetCachedRewardedAd
import com.my.target.ads.RewardedAd

/** Makes the myTarget rewarded ad of a slot for its cached ad. */
class MyTargetRewardedAdInitializer(
    private val slot: Int,
    private val cachedAd: MyTargetCachedRewardedAd
) : () -> RewardedAd {
    override fun invoke(): RewardedAd = RewardedAd(slot, cachedAd.context)
}
