/*
 * Records one network instance's fetch status and optional price during a waterfall.
 */
package app.ads

import com.fyber.offerwall.RequestStatus

class WaterfallFetchInfo(
    val fetchStatusDuringWaterfall: RequestStatus, val price: Double?, val networkName: String, val networkInstanceId: String
)
