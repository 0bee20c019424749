/*
 * Holds a PMN ad with its programmatic networks and auction data, timed by start and expiration
 * millis.
 */
package app.ads

import com.fyber.fairbid.sdk.ads.PMNAd

class PmnAuctionResult(
    val pmnAd: PMNAd,
    val programmaticNetworks: List<*>,
    startTimeMillis: Long,
    expirationTimeMillis: Long,
    val auctionData: AdInfo2
) :
    TimedRequest(startTimeMillis, expirationTimeMillis, auctionData)
