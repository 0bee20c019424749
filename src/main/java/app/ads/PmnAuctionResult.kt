package app.ads

import com.fyber.fairbid.sdk.ads.PMNAd

class PmnAuctionResult(
    val pmnAd: PMNAd,
    val programmaticNetworks: List<*>,
    startTimeMillis: Long,
    expirationTimeMillis: Long,
    val auctionData: AdInfo2
) :
    TimedRequest(startTimeMillis, expirationTimeMillis, auctionData) {

    /**
     * This is the same auction data that is handed to the base class constructor.
     */
    override val request: AdInfo2
        get() = auctionData
}
