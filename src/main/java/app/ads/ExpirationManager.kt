package app.ads

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** Tracks an auction ad until it expires; pendingShow is set while a show of it is pending. */
class ExpirationTracker(val adInfo: AdInfo2) {
    val pendingShow = AtomicReference<Any?>()
}

/** The expiration trackers of auction ads, by their auction data. */
class ExpirationManager {
    val trackers: MutableMap<AdInfo2, ExpirationTracker> = ConcurrentHashMap()
}
