/*
 * Each call creates a new MBRewardVideoHandler for config's unitId on the application context and
 * applies its mute mode before returning.
 */
package com.fyber.offerwall

import app.ads.AnalyticsEventType
import com.mbridge.msdk.out.MBRewardVideoHandler

class RewardVideoHandlerFactory(
    private val config: AnalyticsEventType
) : () -> MBRewardVideoHandler {
    override operator fun invoke(): MBRewardVideoHandler =
        MBRewardVideoHandler(config.context.applicationContext, null, config.unitId)
            .apply { playVideoMute(config.muteMode) }
}
