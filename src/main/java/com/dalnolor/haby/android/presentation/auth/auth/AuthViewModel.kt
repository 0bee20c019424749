/*
 * Holds the sign-in state that the auth screens share and wraps each auth action in runAsync.
 * Screens write email and password through the update methods, which also clear isLoginError. They
 * read isFormValid, errorMessage and rememberMe back. Results go out through SingleLiveEvent and
 * LiveData fields such as sessionEvent, navigationEvent and policyEvent. Logout sends its request
 * first, then drops the stored token and resets the stored user data in removeStoredUserData. The
 * welcome-screen methods only post a navigation or sign-in request for the hosting screens to act
 * on.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import app.account.AccountFetcher
import app.account.UserSessionUpdater
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.selnodex.Selnodex
import com.facebook.appevents.cloudbridge.d_2
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.networking.model.SkippedQuestions
import com.dalnolor.haby.android.data.networking.model.UserRoles
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.repository.ErrorEvent
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.PasswordValidator
import com.dalnolor.haby.android.util.ReminderManager
import com.dalnolor.haby.android.util.SingleLiveEvent
import com.dalnolor.haby.android.util.firebase.fetchFcmToken
import com.mixpanel.android.mpmetrics.MixpanelAPI
import notifications.IntentionUseCase
import app.prefs.UserPreferences
import auth.ChangePasswordUseCase2 as ChangePasswordUseCase
import auth.OnboardingUseCase
import auth.RegistrationUseCase
import auth.SignInUseCase
import auth.SignUpUseCase
import auth.SocialLoginUseCase
import auth.UserProfileUseCase

class AuthViewModel(
    val joinPlatformUseCase: SignInUseCase,
    val loginUseCase: SignUpUseCase,
    val logoutUseCase: SocialLoginUseCase,
    val verifyProfileUseCase: UserProfileUseCase,
    val resetPasswordUseCase: RegistrationUseCase,
    val terminateAccountUseCase: OnboardingUseCase,
    val getMinSupportedAppVersionUseCase: ChangePasswordUseCase,
    val setNotificationTimeUseCase: IntentionUseCase,
    val mixpanel: MixpanelAPI,
    val reminderManager: ReminderManager,
    val getProfileUseCase: AccountFetcher,
    val processUserInfoUseCase: UserSessionUpdater,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    var email by d_2.J("")
    var password by d_2.J("")

    /**
     * LoginFragment shows this under the email field while isLoginError is true.
     */
    var errorMessage: String? = null
    /**
     * Cleared at the start of each terminateAccount call, so only a message from that attempt can
     * remain.
     */
    var terminationError: String? = null
    var isLoginError by d_2.J(false)

    /**
     * Posted false at once when no token is stored; otherwise checkActiveSessionState handles the
     * check.
     */
    val sessionEvent = SingleLiveEvent<Boolean>()

    /**
     * Posted after the logout wipe finishes and after resetPasswordState returns.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    val loadingState = MutableLiveData(false)
    /**
     * LoginFragment sets this from whether a token is already stored and reads it to choose the
     * home navigation after login; doSocialLogin forces it to true.
     */
    var rememberMe = false

    // Both fields must be filled and the password length must lie outside the validator's range
    fun isFormValid(): Boolean {
        return !email.isNullOrBlank()
                && !password.isNullOrBlank()
                && password.length !in PasswordValidator.PASSWORD_LENGTH_RANGE
    }

    fun updateEmail(email: String) {
        this.email = email
        // Editing either field clears a shown login error, so the error state resets as soon as
        // the learner types.
        isLoginError = false
    }

    fun updatePassword(password: String) {
        this.password = password
        isLoginError = false
    }

    fun doLogin(context: Context) {
        // Cleared before validation so a message from an earlier attempt is not shown again; with
        // an invalid form nothing else runs.
        errorMessage = null
        if (isFormValid()) {
            runAsync({
                doLoginState(context)
                // The reminder is scheduled only after doLoginState returns in the same block, so
                // a sign-in that throws there leaves it unscheduled.
                reminderManager.scheduleReminder(context)
            }, false)
        }
    }

    fun checkActiveSession(context: Context) {
        // A null or empty token means no session: false is posted and the reminder cancelled
        // without any request.
        if (userDataStorage.getToken().isNullOrEmpty()) {
            sessionEvent.postValue(false)
            reminderManager.cancelReminder(context)
        } else {
            runAsync({
                checkActiveSessionState()
            }, true)
        }
    }

    fun doLogout() {
        // The logout request runs inside the FCM token callback, since doLogoutState takes that
        // token.
        fetchFcmToken { fcmToken ->
            runAsync({
                doLogoutState(fcmToken)
                // Local data is wiped only after logoutUseCase returns; the token, which that request still carries, with it.
                userDataStorage.setToken(null)
                removeStoredUserData()
                navigationEvent.postValue(Unit)
            }, true)
        }
        // Called right after fetchFcmToken returns, without waiting for the logout inside the
        // callback.
        trackEvent(EventTrackRequestBody(eventName = EventName.LOGOUT.stringValue))
    }

    fun doSocialLogin(token: String, loginType: LoginRegisterType) {
        runAsync({
            // Social sign-in always sets rememberMe, and does so before doSocialLoginState runs.
            rememberMe = true
            doSocialLoginState(loginType, token)
        }, false)
    }

    fun getMinSupportedAppVersion() {
        runAsync({
            getMinSupportedAppVersionState()
        }, false)
    }

    fun joinPlatform() {
        runAsync({
            joinPlatformState()
        }, true)
    }

    fun removeStoredUserData() {
        val storage = userDataStorage
        // Resets the reminder time to 16:00 (hours 16, minutes 0); commit writes synchronously,
        // unlike the apply calls further down.
        storage.preferences.edit().putInt("38.the.app.notification.hours", 16).commit()
        val preferences = storage.preferences
        preferences.edit().putInt("38.the.app.notification.minutes", 0).commit()
        fetchFcmToken { }
        Selnodex.logout { }
        // Clears the Mixpanel identity so later events are not tied to the signed-out learner.
        mixpanel.reset()
        // The role falls back to LEARNER rather than to null.
        storage.userRole = UserRoles.LEARNER
        preferences.edit().putInt("38.the.app.available.app.version.code", 0).apply()
        storage.setUserInfo(null)
        storage.setVerified(false)
        // Besides the stored values, the LiveData holders are posted null so observing screens
        // drop the old learner's info, progress, topics and statistics.
        storage.userInfo.postValue(null)
        storage.userProgress.postValue(null)
        // Skipped questions are stored as an empty list, not as null.
        storage.setSkippedQuestions(SkippedQuestions(ArrayList()))
        storage.lastLessonId = null
        storage.setCurrentCourse(null)
        storage.setCurrentLevel(null)
        storage.setNewUser(false)
        storage.isSynced = false
        storage.topics.postValue(null)
        storage.statistics.postValue(null)
        // Section flags are reset: the three topic lists to expanded, video transcription to
        // collapsed.
        preferences.edit().putBoolean("38.the.app.recentTopicsExpanded", true).apply()
        preferences.edit().putBoolean("38.the.app.specialTopicsExpanded", true).apply()
        preferences.edit().putBoolean("38.the.app.otherTopicsExpanded", true).apply()
        preferences.edit().putBoolean("38.the.app.videoTranscriptionExpanded", false).apply()
        preferences.edit().putBoolean("38.the.app.skip.theory.enabled", false).apply()
        preferences.edit().putBoolean("38.the.app.first.discover", false).commit()
        storage.setPendingLink(null)
        // The theme key is removed rather than overwritten, so the next read gets whatever
        // fallback its reader supplies.
        preferences.edit().remove("38.the.app.theme").apply()
        // Each ad counter restarts at 0 and is written synchronously with commit.
        preferences.edit().putInt("38.the.app.counter.ads.lesson.success", 0).commit()
        preferences.edit().putInt("38.the.app.counter.ads.practice.success", 0).commit()
        preferences.edit().putInt("38.the.app.counter.ads.random.fact", 0).commit()
        preferences.edit().putInt("38.the.app.counter.ads.order", 0).commit()
        // The in-memory appCache data is dropped along with the preferences.
        appCache.data = null
    }

    fun resetPassword(token: String) {
        runAsync({
            resetPasswordState(token)
            // Posted only if resetPasswordState returns without throwing.
            navigationEvent.postValue(Unit)
        }, true)
    }

    fun setNotificationTime(context: Context, notificationTimeSchema: NotificationTimeSchema?) {
        runAsync({
            setNotificationTimeState(notificationTimeSchema, context)
        }, true)
    }

    fun terminateAccount() {
        terminationError = null
        runAsync({
            terminateAccountState()
        }, true)
        // Tracked when the request starts, not when it finishes.
        trackEvent(EventTrackRequestBody(eventName = EventName.TERMINATE_ACCOUNT.stringValue))
    }

    fun verifyProfile(token: String) {
        runAsync({
            verifyProfileState(token)
        }, true)
    }

    /** Runs the failed request of the error dialog's view model again. */
    fun handleException(event: ErrorEvent) {
        (event.viewModel as? BaseViewModel)?.let { failed -> failed.retryFunction?.let { failed.runAsync(it) } }
    }

    /** The learner put off the pro offer of the daily goal: it waits for the next goal reached. */
    fun postpone() {
        userDataStorage.proOverride = false
    }

    /** The lowest app version the server still supports, which MainActivity compares with its own. */
    val minSupportedVersionEvent = SingleLiveEvent<Int>()

    /** The welcome screen's requests: MainActivity runs the Google and Facebook sign-in, FragmentWelcome navigates. */
    val welcomeNavigationEvent = SingleLiveEvent<Int>()
    val policyEvent = SingleLiveEvent<String?>()

    fun loginWithGoogle(fromWelcome: Boolean) {
        // Only posts the request through uiStateRepository; the sign-in itself runs wherever that
        // event is observed.
        uiStateRepository.googleSignInEvent.value = Unit
    }

    fun loginWithFacebook(fromWelcome: Boolean) {
        uiStateRepository.facebookLoginEvent.value = Unit
    }

    fun continueWithEmail() {
        // Posts an action id from the welcome screen's navigation graph, which FragmentWelcome
        // then follows.
        welcomeNavigationEvent.value = R.id.action_fragmentWelcome_to_registerWithEmailFragment
    }

    fun goToLogin() {
        welcomeNavigationEvent.value = R.id.action_fragmentWelcome_to_loginFragment
    }

    /** The policy text to show, or null to hide it. */
    fun showPolicy(show: Boolean, content: String) {
        policyEvent.value = if (show) content else null
    }
}

/** Data kept for the signed-in learner outside the preferences; removeStoredUserData drops it. */
private object appCache {
    var data: Any? = null
}
