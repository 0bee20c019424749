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
import io.grpc.a0_2
import analytics.AuthStateUseCase
import org.json.JSONException
import org.json.JSONObject
import notifications.RegisterNotificationsTokenUseCase

class UserSessionUpdater(
    val userDataStorage: UserPreferences,
    val registerNotificationsTokenUseCase: RegisterNotificationsTokenUseCase,
    val mixpanel: AuthStateUseCase,
    val application: Application,
    val globalEventsRepository: GlobalEventsRepository,
) {
    fun updateUserSession(
        userData: AccountSchema,
        fbToken: String?,
        isNew: Boolean,
    ) {
        userDataStorage.apply {
            // A null token keeps the stored token, while the account is always saved.
            fbToken?.let { setToken(it) }
            saveAccount(userData)
            registerNotificationToken(registerNotificationsTokenUseCase)
            val userIdBigDecimal = userData.userId
            // With no user id, every identity step is skipped. Only authMethod, the reminder
            // config and the new-user flag are written.
            if (userIdBigDecimal != null) {
                // Converted once, so every service below gets the same id string.
                val userId = userIdBigDecimal.toInt()
                Selnodex.identify(userId.toString()) { }

                Selnodex.updateProfile(
                    SelnodexProfileParameters.Builder()
                        .withEmail(userData.email)
                        .withFirstName(userData.name)
                        .withMixpanelUserId(userId.toString())
                        .build(),
                ) { }

                // Link the current distinct id to the user id for newly registered users
                if (isNew) {
                    val alias = userId.toString()
                    // Read before identifyUser below, so alias links the id that was current
                    // before this sign-in.
                    var original: String? = mixpanel.identityStore.getDistinctId()
                    if (!mixpanel.isTrackingDisabled()) {
                        if (original == null) {
                            original = mixpanel.identityStore.getDistinctId()
                        }
                        // Aliasing an id to itself sends no event.
                        if (alias == original) {
                            a0_2.s(
                                "MixpanelAPI.API",
                                "Attempted to alias identical distinct_ids $alias. Alias message will not be sent.",
                            )
                        } else {
                            try {
                                val properties = JSONObject()
                                properties.put("alias", alias)
                                properties.put("distinct_id", original)
                                mixpanel.track("\$create_alias", properties)
                            } catch (e: JSONException) {
                                a0_2.f("MixpanelAPI.API", "Failed to alias", e)
                            }
                            // Runs whether or not the alias event could be built.
                            mixpanel.flush()
                        }
                    }
                }
                mixpanel.identifyUser(userId.toString(), true)

                // Never null here, so only the match check below decides whether setDistinctId
                // runs.
                val distinctId: String? = userId.toString()
                val people = mixpanel.peopleObject
                // Throws if the people owner is not an AuthStateUseCase.
                val owner = people.owner as AuthStateUseCase
                if (!owner.isTrackingDisabled()) {
                    a0_2.s(
                        "MixpanelAPI.API",
                        "People.identify() is deprecated and calling it is no longer necessary, please use MixpanelAPI.identify() and set 'usePeople' to true instead",
                    )
                    if (distinctId == null) {
                        a0_2.e("MixpanelAPI.API", "Can't identify with null distinct_id.")
                    } else if (distinctId != owner.identityStore.getDistinctId()) {
                        a0_2.s(
                            "MixpanelAPI.API",
                            "Identifying with a distinct_id different from the one being set by MixpanelAPI.identify() is not supported.",
                        )
                    } else {
                        people.setDistinctId(distinctId)
                    }
                }
                // Set even when tracking is disabled or the distinct id did not match.
                people.run {
                    setUserProfileData(userData.name, "\$name")
                    setUserProfileData(userData.email, "\$email")
                    setUserProfileData(userId.toString(), "\$userId")
                }
                FirebaseAnalytics.getInstance(application).setUserId(userId.toString())
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("userId", userId.toString())
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("name", userData.name)
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty("email", userData.email)
            }
            // Written with or without a user id.
            mixpanel.peopleObject.setUserProfileData(userData.authMethod, "authMethod")
            FirebaseAnalytics.getInstance(application).setUserProperty("authMethod", userData.authMethod)

            globalEventsRepository.reminderEvents.updateReminderConfig(
                ReminderConfig(
                    if (isReminderEnabled) {
                        // A reminder time is sent only when reminders are enabled. Otherwise the
                        // time is null.
                        NotificationTimeSchema(notificationHours, notificationMinutes)
                    } else {
                        null
                    },
                    isFreshInstall = false,
                    isNotificationsPermissionRequired = false,
                )
            )
            // Written last, after all identity and reminder updates.
            setNewUser(isNew)
        }
    }
}
