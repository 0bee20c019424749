/*
 * Keeps the learner's account and app settings in two forms. Lasting values sit in one private
 * SharedPreferences file under fixed keys. Session values live in memory as LiveData, posted so
 * they can be set from any thread, and as plain vars. saveAccount is the main way in: it writes
 * e-mail, name, verified flag, id and reminder time to storage and posts checklist, statistics,
 * counts, photo, lottery state and avatar to observers. Many later properties are only other names
 * for the same state. Initializers run in textual order, so the init block must stay above
 * fontSize, which reads prefs.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData as h0_2
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexProfile
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.android.data.networking.model.LotteryState
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.networking.model.ProfileTagsSchema
import com.dalnolor.haby.android.data.networking.model.SkippedQuestions
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.android.data.networking.model.TagSchema
import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.android.data.networking.model.UserRoles
import com.dalnolor.haby.android.presentation.profile.checklist.ChecklistAdapter.ChecklistItemType
import com.dalnolor.haby.android.util.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.util.Locale

class UserPreferences(context: Context) : KoinComponent {
    /**
     * Every Koin lookup from this component goes through the global context, so Koin must be
     * started first.
     */
    override fun getKoin() = GlobalContext.get()

    /**
     * Resolved only on first access, so building the class never touches Koin.
     */
    private val lazyDependency: Lazy<Any> = lazy { getKoin().get<Any>() }

    val prefs: SharedPreferences
    /**
     * Reads PARTICIPATED until saveAccount posts the account's own state.
     */
    val lotteryState: h0_2<LotteryState> = h0_2(LotteryState.PARTICIPATED)
    /**
     * Replaced only when an account brings a non-null userType.
     */
    var userType: String = "B"

    /**
     * setToken posts null here on each non-null token, as a bare session signal.
     */
    val sessionHandler = SingleLiveEvent<Any?>()

    init {
        prefs = context.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", Context.MODE_PRIVATE)

        // Each new instance overwrites the shared static, so the last one built wins.
        defaultPrefs = prefs
    }

    val checklist = h0_2<ArrayList<UserCheckListItemSchema>>()
    val statistics = h0_2<StatisticsSchema>()
    val accessLevel = h0_2<SelnodexProfile.AccessLevel>()
    val pendingRequests = h0_2<PaywallRemoteConfig>()
    val booleanState = h0_2(false)
    /**
     * Reads prefs while the object is being built, which works only because the init block above
     * has already assigned it.
     */
    val fontSize = h0_2(getFontSize())
    val followingCount = h0_2(0)
    val followerCount = h0_2(0)
    /**
     * Both lists start empty; currentProfile, friendsData and image below read and write this same
     * var.
     */
    var friendsList = FriendsListSchema(emptyList(), emptyList())
    val avatar = h0_2<AvatarSchema?>()
    var checklistItems = listOf<UserCheckListItemSchema>()
    /** The avatar colours with their poses, as avatar-products last answered. */
    var avatars = listOf<AvatarItemSchema>()
    val streakCount = h0_2(0)
    val profilePhoto = h0_2("")
    val hasKeyfacts = h0_2(false)

    var role: UserRoles = UserRoles.LEARNER
    val mediaState: h0_2<Any> = h0_2()
    var goalId : Int? = null
    var secondaryId : Int? = null
    var registeredUser : Boolean = false
    var hasPendingSync : Boolean = false
    var tags : ProfileTagsSchema? = null
    var selectedTag : TagSchema? = null
    var tagsLoaded : Boolean = false
    var lastSyncTime : Long = 0
    var lastRequestTime : Long = 0
    var proOverride = false
    var dailyGoalReached = false
    var paywall: SelnodexPaywall? = null
    /** The app's link settings; the share links fall back to the bare address while none is loaded. */
    var config: com.dalnolor.haby.android.presentation.topics.AppLinksConfig? = null
    /** The remote config of the loaded paywall: its items, texts and benefits. */
    val remoteConfig get() = pendingRequests
    var profileUrl : String? = null
    val adFreeState = h0_2(false)
    val widgetUpdateEvent = SingleLiveEvent<Unit>()

    /**
     * Reads "" when unset. Writing null through putString removes the key, so the getter then
     * gives "" again.
     */
    var email: String?
        get() = prefs.getString("38.the.app.email", "")
        set(value) {
            prefs.edit().putString("38.the.app.email", value).apply()
        }

    var promoLink: String?
        get() = prefs.getString("38.the.app.promo.link", null)
        set(value) {
            prefs.edit().putString("38.the.app.promo.link", value).apply()
        }

    var promoReferralId: Int?
        get() = if (prefs.contains("38.the.app.promo.referral.id")) prefs.getInt("38.the.app.promo.referral.id", 0) else null
        set(value) {
            if (value == null) prefs.edit().remove("38.the.app.promo.referral.id").apply()
            else prefs.edit().putInt("38.the.app.promo.referral.id", value).apply()
        }

    fun getToken() = prefs.getString("38.the.app.token", "")
    /**
     * Gives 0 when no id is stored, never null.
     */
    fun getUserId(): Int? = prefs.getInt("38.the.app.user.id", 0)

    /**
     * commit writes to disk before returning, unlike the apply used by most setters here.
     */
    fun setUserId(userId: Int?) {
        if (userId == null) {
            prefs.edit().run {
                remove("38.the.app.user.id")
                commit()
            }
        } else {
            prefs.edit().run {
                putInt("38.the.app.user.id", userId)
                commit()
            }
        }
    }

    /**
     * A null token is only removed. A new token is committed first and the session signal is
     * posted after, so observers find it already stored.
     */
    fun setToken(token: String?) {
        if (token == null) {
            prefs.edit().run {
                remove("38.the.app.token")
                commit()
            }
        } else {
            prefs.edit().run {
                putString("38.the.app.token", token)
                commit()
            }
            sessionHandler.postValue(null)
        }
    }

    fun getName(): String? {
        return prefs.getString("38.the.app.name", "")
    }

    fun setName(name: String?) {
        prefs.edit().putString("38.the.app.name", name).apply()
    }

    /**
     * Each edit below uses its own editor. Apply-based writes finish asynchronously, while
     * commit-based ones such as setUserId block until written.
     */
    fun saveAccount(model: AccountSchema) {
        prefs.edit().run {
            putString("38.the.app.email", model.email)
            apply()
        }

        prefs.edit().run {
            putString("38.the.app.name", model.name)
            apply()
        }

        prefs.edit().run {
            model.isVerified.let {
                if (it == null) {
                    remove("38.the.app.verified")
                    apply()
                } else {
                    putBoolean("38.the.app.verified", it)
                    apply()
                }
            }
        }

        setUserId(model.userId)

        // Copying the list lets the widget entry be removed below without touching the model's own
        // list.
        var checklist: ArrayList<UserCheckListItemSchema>? =
            model.checklist?.toMutableList()?.let{ArrayList<UserCheckListItemSchema>(it)}

        // Below API 26 the widget item is dropped from the checklist altogether.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            checklist?.let { list ->
                val widget = list.find { item -> item.id == ChecklistItemType.WIDGET.ordinal }
                widget?.let {
                    list.remove(it)
                }
            }
        }

        checklist?.let {
            // Only an unfinished widget item takes its state from the stored widget-added flag, so
            // a completed one stays completed. With no flag stored, it stays unfinished.
            val widget = it.find { item -> !item.isCompleted && item.id == ChecklistItemType.WIDGET.ordinal }
            widget?.let {
                val widgetAdded = prefs.getBoolean("38.the.app.widget.added", false)
                widget.isCompleted = widgetAdded
            }
        }

        // Posts null when the account has no checklist.
        this.checklist.postValue(checklist)

        tags = model.tags
        model.userType.let { if (it != null) userType = it }

        statistics.postValue(model.statistics)
        followerCount.postValue(model.followerCount)
        followingCount.postValue(model.followingCount)

        prefs.edit().run {
            // The reminder flag is true exactly when the account carries a notification time.
            putBoolean("38.the.app.reminder", model.notificationTime != null)
            commit()
        }

        profileUrl = model.profileUrl
        profilePhoto.postValue(model.profilePhoto)
        goalId = model.goalId
        lotteryState.postValue(model.lotteryState.let { LotteryState.valueFormString(it) })
        hasKeyfacts.postValue(model.hasKeyfacts)
        registeredUser = model.registeredUser
        model.role.let {
            // The role is only replaced when its string differs. An unknown string falls back to
            // LEARNER. Re-posting accessLevel's current value makes its observers run again, so
            // checks such as isPro see the new role.
            if (role.stringValue != it) {
                role = UserRoles.values().firstOrNull { role -> it == role.stringValue } ?: UserRoles.LEARNER
                accessLevel.postValue(accessLevel.value)
            }
        }
        avatar.postValue(model.avatar)

        prefs.edit().run {
            // Lowercased with the device's default locale.
            putString("38.the.app.sign.in.option", model.authMethod.lowercase(Locale.getDefault()))
            apply()
        }

        model.notificationTime.let {
            // With no notification time, the old stored hours and minutes are kept.
            it?.let { time ->
                prefs.edit().run {
                    putInt("38.the.app.notification.hours", time.hours)
                    commit()
                }

                // Minutes are stored as either 0 or 30
                prefs.edit().run {
                    // For example, 7:45 is stored as hours 7 and minutes 30, and 7:00 as hours 7
                    // and minutes 0.
                    putInt("38.the.app.notification.minutes", if ((time.minutes != 0)) 30 else 0)
                    commit()
                }
            }
        }
    }

    /**
     * True for an active access level or any of four paid roles. For example, a LEARNER whose
     * access level is active counts as pro, and so does PRO_TRIAL with no access level at all.
     */
    fun isPro(): Boolean {
        return accessLevel.value?.isActive == true ||
                role == UserRoles.PRO ||
                role == UserRoles.INTERNAL_PRO ||
                role == UserRoles.INTERNAL_PRO_BETA ||
                role == UserRoles.PRO_TRIAL
    }

    fun setNewUser(isNewUser: Boolean) {
        prefs.edit().run {
            putBoolean("38.the.app.new.user", isNewUser)
            commit()
        }
    }

    /**
     * A missing key and JSON that fails to parse both give an empty list of skipped questions.
     */
    fun getSkippedQuestions(): SkippedQuestions {
        val prefString = prefs.getString("38.the.app.skipped.questions", null)
        return prefString?.let {
            try {
                Gson().fromJson(prefString, SkippedQuestions::class.java)
            } catch (e: Exception) {
                SkippedQuestions(ArrayList())
            }
        } ?: SkippedQuestions(ArrayList())
    }

    fun setSkippedQuestions(skippedQuestions: SkippedQuestions) {
        try {
            val json = Gson().toJson(skippedQuestions, SkippedQuestions::class.java)
            prefs.edit().putString("38.the.app.skipped.questions", json).apply()
        } catch (e: Exception) {
            // Storing null removes the key, so the next read gives an empty list.
            prefs.edit().putString("38.the.app.skipped.questions", null).apply()
        }
    }

    fun setNotificationsRequested(requested: Boolean){
        prefs.edit().run {
            putBoolean("38.the.app.notifications.request", requested)
            commit()
        }
    }

    fun setFontSize(size: Float?){
        // Observers see the new size before it is stored. Null removes the key, so getFontSize
        // then gives 15 again.
        fontSize.postValue(size)
        if(size == null){
            prefs.edit().remove("38.the.app.font.size").apply()
        } else {
            prefs.edit().putFloat("38.the.app.font.size", size).apply()
        }
    }

    fun getFontSize(): Float? {
        // Gives 15 when unset, so it never returns null despite its type.
        return prefs.getFloat("38.the.app.font.size", 15f)
    }

    fun getNotificationHours(): Int {
        // Defaults to 16:00 when no reminder time was saved.
        return prefs.getInt("38.the.app.notification.hours", 16)
    }

    fun getNotificationMinutes(): Int {
        return prefs.getInt("38.the.app.notification.minutes", 0)
    }

    fun isReminderEnabled(): Boolean {
        // Reminders count as on until an account says otherwise.
        return prefs.getBoolean("38.the.app.reminder", true)
    }

    /**
     * -1 marks "no topic", so a real topic id of -1 would read back as null.
     */
    fun getOnboardingTopic(): Int? =
        prefs.getInt("38.the.app.onboarding.topic", -1).let {
            if (it == -1) null else it
        }

    fun getReferralRequest(): String? =
        prefs.getString("38.the.app.referral.request", "")?.let {
            // A missing key and an empty string both give null.
            if (it.isNullOrEmpty()) null else it
        }

    fun setOnboardingTopic(topic: Int?) {
        prefs.edit().run {
            putInt("38.the.app.onboarding.topic", topic ?: -1)
            commit()
        }
    }

    fun setReferralRequest(referrer: String?) {
        // Removal goes through apply, while a new referrer is committed at once.
        if (referrer == null) {
            prefs.edit().apply {
                remove("38.the.app.referral.request")
                apply()
            }
        } else {
            prefs.edit().run {
                putString("38.the.app.referral.request", referrer)
                commit()
            }
        }
    }

    /** The same preferences under the names other readers use. */
    val preferences: SharedPreferences get() = prefs
    /**
     * Both names return the same SharedPreferences instance as prefs.
     */
    val sharedPreferences: SharedPreferences get() = prefs

    /** The reminder settings under the names the notification settings read. */
    val reminderHour get() = getNotificationHours()
    val reminderMinute get() = getNotificationMinutes()
    /**
     * The JVM name keeps this getter from clashing with the isReminderEnabled() function above.
     */
    @get:JvmName("reminderEnabled")
    val isReminderEnabled get() = isReminderEnabled()

    /** The learner's values under the names the profile edit screen reads: a registered learner has an e-mail to confirm. */
    val avatarSchema get() = avatar
    val avatarUrl get() = profilePhoto
    val isEmailVerified get() = registeredUser
    fun getUserName() = getName()

    /** Under the names the friends screens read: the learner's lists, id, follow link and following count. */
    var currentProfile by this::friendsList
    var friendsData by this::friendsList
    val image get() = friendsList
    /**
     * Renamed on the JVM so its getter does not clash with getUserId().
     */
    @get:JvmName("userId")
    val userId get() = getUserId()
    val id get() = getUserId()
    val shareLink get() = profileUrl
    val followLink get() = profileUrl
    val followingCounter get() = followingCount

    /** The checklist under the name the checklist screen reads. */
    val checkListItems get() = checklist

    /** The statistics under the name the daily bonus reads. */
    val userStatistics get() = statistics

    /** The avatar colour (ViewHelper.Avatar id) the start theme follows; -1 when none is chosen. */
    var appTheme: Int
        get() = prefs.getInt("38.the.app.theme", -1)
        set(value) {
            prefs.edit().putInt("38.the.app.theme", value).apply()
        }

    /**
     * Reads and writes go straight through to role.
     */
    var userRole: UserRoles by this::role

    /** The paid access the learner has now, or null. */
    fun currentSubscription(): SelnodexProfile.AccessLevel? = accessLevel.value?.takeIf { it.isActive }

    //=============SIGNED-IN LEARNER, CLEARED AT SIGN-OUT================
    val userInfo = h0_2<AccountSchema?>()
    val userProgress = h0_2<Any?>()
    val topics = h0_2<Any?>()
    var lastLessonId: Int? = null
    var currentCourse: Int? = null
        /**
         * The private setters leave setCurrentCourse, setCurrentLevel and setPendingLink as the
         * only way to change these values from outside.
         */
        private set
    var currentLevel: Int? = null
        private set
    var isSynced = false
    var pendingLink: String? = null
        private set

    /** A null account forgets the learner's name, e-mail and id. */
    fun setUserInfo(model: AccountSchema?) {
        // Observers get the account before its fields are stored.
        userInfo.postValue(model)
        if (model != null) {
            saveAccount(model)
        } else {
            // After this, getName and email both read "" and getUserId reads 0.
            setName(null)
            email = null
            setUserId(null)
        }
    }

    fun setVerified(verified: Boolean) {
        // Sets only the flag; saveAccount may overwrite or remove it later.
        prefs.edit().putBoolean("38.the.app.verified", verified).apply()
    }

    fun setCurrentCourse(course: Int?) {
        currentCourse = course
    }

    fun setCurrentLevel(level: Int?) {
        currentLevel = level
    }

    fun setPendingLink(link: String?) {
        pendingLink = link
    }

    companion object {
        /**
         * Reading this before any instance is built throws UninitializedPropertyAccessException.
         */
        lateinit var defaultPrefs: SharedPreferences
    }
}
