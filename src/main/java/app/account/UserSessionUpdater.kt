/*
 * Applies a freshly loaded account to local storage and analytics. updateUserSession stores the
 * token and account in UserPreferences and registers the push token. Only when the account has a
 * userId does it identify the user in Selnodex, Mixpanel and Firebase Analytics under one id
 * string, with Mixpanel aliasing for new users placed before identify. The auth method is reported
 * either way, the stored reminder time is posted to GlobalEventsRepository, and the new-user flag
 * is saved last.
 */
package app.account

import android.app.Application
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfileParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnolor.haby.android.data.networking.model.AccountSchema
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.util.firebase.registerNotificationToken
import app.prefs.UserPreferences
import com.mixpanel.android.util.MPLog
import com.mixpanel.android.mpmetrics.MixpanelAPI as AuthStateUseCase
import org.json.JSONException
import org.json.JSONObject
import auth.RegisterNotificationsTokenUseCase

class UserSessionUpdater(
    val userDataStorage: UserPreferences,
    val registerNotificationsTokenUseCase: RegisterNotificationsTokenUseCase,
    val mixpanel: AuthStateUseCase,
    val application: Application,
    val globalEventsRepository: GlobalEventsRepository,
) {
    fun updateUserSession(
        accountSchema: AccountSchema,
        accessToken: String?,
        isNewUser: Boolean,
    ) {
        userDataStorage.apply {
            // A null accessToken leaves the previously stored token in place.
            accessToken?.let { setToken(it) }
            saveAccount(accountSchema)
            registerNotificationToken(registerNotificationsTokenUseCase)
            val userIdBigDecimal = accountSchema.userId
            if (userIdBigDecimal != null) {
                // Every service below receives this Int rendered with toString, so all of them
                // share one identifier string.
                val userId = userIdBigDecimal.toInt()
                Selnodex.identify(userId.toString()) { }

                // Passes the same id as the Mixpanel user id, which ties the Selnodex profile to
                // the Mixpanel identity; the result callback is ignored.
                Selnodex.updateProfile(
                    SelnodexProfileParameters.Builder()
                        .withEmail(accountSchema.email)
                        .withFirstName(accountSchema.name)
                        .withMixpanelUserId(userId.toString())
                        .build(),
                ) { }

                // Link the current distinct id to the user id for newly registered users
                if (isNewUser) {
                    val alias = userId.toString()
                    // Captured before mixpanel.identify further down replaces the distinct id, so
                    // the alias event links the prior id to the user id.
                    var original: String? = mixpanel.distinctId
                    if (!mixpanel.hasOptedOutTracking()) {
                        if (original == null) {
                            original = mixpanel.distinctId
                        }
                        // If the prior id already equals the user id, for example "42", only a
                        // warning is logged and no alias event or flush is sent.
                        if (alias == original) {
                            MPLog.w(
                                "MixpanelAPI.API",
                                "Attempted to alias identical distinct_ids $alias. Alias message will not be sent.",
                            )
                        } else {
                            // A JSONException while building the properties is logged and the
                            // event is skipped, but flush still runs.
                            try {
                                val properties = JSONObject()
                                properties.put("alias", alias)
                                properties.put("distinct_id", original)
                                mixpanel.track("\$create_alias", properties)
                            } catch (e: JSONException) {
                                MPLog.e("MixpanelAPI.API", "Failed to alias", e)
                            }
                            mixpanel.flush()
                        }
                    }
                }
                // The second argument enables People, so the profile sets below apply to this user
                // id.
                mixpanel.identify(userId.toString(), true)

                val distinctId: String? = userId.toString()
                val people = mixpanel.people
                val owner = mixpanel
                // Nothing here runs when tracking is opted out; people.identify is called only
                // when the id matches the distinct id just set.
                if (!owner.hasOptedOutTracking()) {
                    MPLog.w(
                        "MixpanelAPI.API",
                        "People.identify() is deprecated and calling it is no longer necessary, please use MixpanelAPI.identify() and set 'usePeople' to true instead",
                    )
                    if (distinctId == null) {
                        MPLog.e("MixpanelAPI.API", "Can't identify with null distinct_id.")
                    } else if (distinctId != owner.distinctId) {
                        MPLog.w(
                            "MixpanelAPI.API",
                            "Identifying with a distinct_id different from the one being set by MixpanelAPI.identify() is not supported.",
                        )
                    } else {
                        people.identify(distinctId)
                    }
                }
                // Sits outside the opt-out check and writes name, email and id to the People
                // profile.
                people.run {
                    set("\$name", accountSchema.name)
                    set("\$email", accountSchema.email)
                    set("\$userId", userId.toString())
                }
                // Firebase receives the id both as its user id and as a userId property, alongside
                // name and email properties.
                FirebaseAnalytics.getInstance(application).setUserId(userId.toString())
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("userId", userId.toString())
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("name", accountSchema.name)
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("email", accountSchema.email)
            }
            // Outside the userId check, so authMethod reaches Mixpanel People and Firebase even
            // for an account without an id.
            mixpanel.people.set("authMethod", accountSchema.authMethod)
            FirebaseAnalytics.getInstance(application).setUserProperty("authMethod", accountSchema.authMethod)

            // Built from stored preferences rather than the account; a disabled reminder posts a
            // null time, and both flags are false.
            globalEventsRepository.reminderConfigEvent.postValue(
                ReminderConfig(
                    if (isReminderEnabled()) {
                        NotificationTimeSchema(getNotificationHours(), getNotificationMinutes())
                    } else {
                        null
                    },
                    openSettings = false,
                    showPermissionPopup = false,
                )
            )
            setNewUser(isNewUser)
        }
    }
}
