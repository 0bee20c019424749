/*
 * Each call builds a new MBBidRewardVideoHandler for config's unitId on the application context
 * and applies the mute mode before returning it.
 */
package com.fyber.offerwall

import app.ads.AnalyticsEventType
import com.mbridge.msdk.out.MBBidRewardVideoHandler

class BidRewardVideoHandlerFactory(
    private val config: AnalyticsEventType
) : () -> MBBidRewardVideoHandler {
    override operator fun invoke(): MBBidRewardVideoHandler =
        MBBidRewardVideoHandler(config.context.applicationContext, null, config.unitId)
            .apply { playVideoMute(config.muteMode) }
}
