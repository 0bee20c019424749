package app.ads

/** A placement request that ran no auction: it started and ended at these times. */
class TimeRange(startTime: Long, endTime: Long) : TimedRequest(startTime, endTime - startTime, null)

/** A placement request whose auction answered with no winner of its own. */
class AuctionTimedRequest(startTime: Long, timeout: Long, request: AdInfo2?) : TimedRequest(startTime, timeout, request)
