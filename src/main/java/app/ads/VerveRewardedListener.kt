/*
 * Declares a HyBid rewarded listener constructed from a Verve adapter and error helper.
 */
package app.ads

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

class VerveRewardedListener(
    verveRewardedAdapter: VerveRewardedAdapter,
    verveErrorHelper: VerveErrorHelper
) : HyBidRewardedAd.Listener
