package app.ads

/**
 * The exchange's answer that the waterfall's winner (the traditional mediated network) wins the
 * auction (TMN), with the markup it sent and its auction data.
 */
class AuctionTimedRequest(val markup: String?, startTime: Long, endTime: Long, request: AdInfo2) :
    TimedRequest(startTime, endTime, request)
