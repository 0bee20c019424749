/*
 * Lets either an Amazon cached interstitial or a rewarded adapter be passed to AdapterBase.
 */
package app.ads

class FullscreenAdapterWrapper : AdapterBase
{
    constructor(interstitialAdapter: AmazonCachedInterstitialAd) : super(interstitialAdapter)

    constructor(rewardedAdapter: RewardedAdapter) : super(rewardedAdapter)
}
