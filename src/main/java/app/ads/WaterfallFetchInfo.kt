package app.ads

import com.fyber.offerwall.kl

/**
 * price may be null, so readers must handle a missing price.
 */
class WaterfallFetchInfo(
    val fetchStatusDuringWaterfall: kl.c, val price: Double?, val networkName: String, val networkInstanceId: String
)
