package com.fyber.fairbid.sdk.session

import com.fyber.fairbid.internal.Constants
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One foreground session of the user: its ad impressions, clicks and completed rewards. */
class UserSession(val startTime: Long) {
    val id: String = UUID.randomUUID().toString()
    @Volatile
    var endTime: Long = -1L
    private val impressions = HashMap<Constants.AdType, Int>()
    private val clicks = HashMap<Constants.AdType, Int>()
    @Volatile
    var completions: Int = 0

    /** Seconds the session lasted, or has lasted so far. */
    val duration: Long
        get() = ((if (endTime == -1L) System.currentTimeMillis() else endTime) - startTime) / 1000

    /** Seconds from the session's start to the given time. */
    fun getAge(now: Long): Long = (now - startTime) / 1000

    @Synchronized
    fun impressionsFor(adType: Constants.AdType): Int = impressions[adType] ?: 0

    @Synchronized
    fun clicksFor(adType: Constants.AdType): Int = clicks[adType] ?: 0

    @Synchronized
    fun trackImpression(adType: Constants.AdType) {
        impressions[adType] = impressionsFor(adType) + 1
    }

    @Synchronized
    fun trackClick(adType: Constants.AdType) {
        clicks[adType] = clicksFor(adType) + 1
    }

    fun trackCompletion() {
        completions++
    }
}

/**
 * Keeps the user's sessions; a new one starts when the app comes back from the background.
 */
class UserSessionTracker {
    private val sessions = CopyOnWriteArrayList<UserSession>().apply { add(UserSession(System.currentTimeMillis())) }
    @Volatile
    private var auctions = 0

    val currentSession: UserSession
        get() = sessions.last()

    val allSessions: List<UserSession>
        get() = sessions

    /** Ends the current session, as the app goes to the background, and starts the next. */
    fun trackBackground() {
        currentSession.endTime = System.currentTimeMillis()
        sessions.add(UserSession(System.currentTimeMillis()))
    }

    fun trackAuction() {
        auctions++
    }

    fun currentState(): Map<String, Any?> = linkedMapOf(
        "session_id" to currentSession.id,
        "duration" to currentSession.duration,
        "auctions" to auctions
    )
}
