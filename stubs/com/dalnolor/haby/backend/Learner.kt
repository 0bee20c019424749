// Stand-in for the app's backend (not to be had): one user's account, progress and wallet, kept in memory.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.google.gson.JsonElement
import java.time.LocalDate
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList

/** A notification as the app reads it (the fields of the app's NotificationItemSchema). */
class Notice(
    val id: Int,
    val title: String,
    val text: String,
    val url: String?,
    val type: String,
    var status: String,
    val method: String,
    val createdAt: Int,
    /** What opening it shows, as a push message's data (the app's FirebaseNotificationEntity). */
    val settings: Map<String, String>? = null
)

class Learner(
    val id: Int,
    var name: String,
    var email: String,
    var password: String?,
    var authMethod: String,
    var registered: Boolean
) {
    /** Google's or Facebook's account token for social sign-in. */
    var socialKey: String? = null
    var verified = false
    var verifyArtifact: String? = null
    var resetArtifact: String? = null
    val pushTokens = LinkedHashSet<String>()

    var avatar = AvatarSchema(null, null, null)
    var profilePhoto: String? = null
    var tags = listOf<Int>()
    var goalId: Int? = null
    /** Onboarding answers and other settings the app posts, by path. */
    val answers = LinkedHashMap<String, JsonElement>()
    var role = "learner"
    /** Reported by the app, which decides it from the billing SDK; the server grants no purchase. */
    var isPro = false

    var coins = 0
    var experience = 0
    var freezes = 0
    val ownedProducts = HashSet<Int>()
    val purchasedTopics = HashSet<Int>()

    /** Completed lesson ids, in the order they were completed. */
    val completedLessons = LinkedHashSet<Int>()
    val activeDays = TreeSet<LocalDate>()
    val frozenDays = TreeSet<LocalDate>()
    val repetitionsDone = HashMap<LocalDate, Int>()
    val bannedQuestions = HashSet<Int>()
    val savedKeyfacts = LinkedHashSet<Int>()
    /** Current level of each game, by game id. */
    val gameLevels = HashMap<Int, Int>()

    var bonusDay = 0
    var bonusDate: LocalDate? = null
    /** "eligible" once a ticket is given (GET lottery-reward), "participated" once drawn. */
    var lotteryState = "ineligible"
    val checklistDone = HashSet<Int>()

    val following = LinkedHashSet<Int>()
    /** Tests read it while the server appends. */
    val notifications = CopyOnWriteArrayList<Notice>()
    var notificationSettings = listOf<NotificationSettingItemSchema>()
    var notificationTime: NotificationTimeSchema? = null

    fun spend(price: Int): Boolean {
        if (coins < price) return false
        coins -= price
        return true
    }

    private fun streakDays() = TreeSet(activeDays + frozenDays)

    /** Days in a row, active or frozen, up to today, or up to yesterday while today is still open. */
    fun streak(today: LocalDate): Int {
        val days = streakDays()
        var day = if (today in days) today else today.minusDays(1)
        var count = 0
        while (day in days) {
            count++
            day = day.minusDays(1)
        }
        return count
    }

    /** Length of the latest run of days in a row, also once it is broken. */
    fun lastStreak(): Int {
        val days = streakDays()
        var day = days.lastOrNull() ?: return 0
        var count = 0
        while (day in days) {
            count++
            day = day.minusDays(1)
        }
        return count
    }
}
