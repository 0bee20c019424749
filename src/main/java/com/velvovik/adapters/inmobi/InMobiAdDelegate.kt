package com.velvovik.adapters.inmobi

import android.content.Context

/**
 * An InMobi agent that a bid preloads: InMobiBidding makes the agent and has it fetch the ad, whose
 * price then becomes the bid.
 */
internal interface InMobiAdDelegate {
    fun preload(context: Context, bidding: InMobiBidding)
}

/** The interstitial agent's name for the same delegate. */
internal typealias PreloadableAgent = InMobiAdDelegate
