/*
 * Registers a new account by email. doEmailRegistration sends the name, email and password fields
 * to the register API inside runAsync and passes a sign-up event to trackEvent. It then either
 * updates the user session and fires navigationEvent, or sets errorMessage and
 * isRegistrationError. For HTTP failures, it reads the message from a JSON BadRequestApiResponse
 * error body; other exceptions go to runAsync's shared handling. PasswordErrors pairs each
 * password rule with its string resource.
 */
package com.dalnolor.haby.android.presentation.auth.regemail

import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.auth.LoginRegisterType
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.account.UserSessionUpdater
import app.prefs.UserPreferences
import retrofit2.HttpException
import auth.VerifyEmailUseCase

class RegisterWithEmailViewModel(private val registerUseCase: VerifyEmailUseCase,
                                 private val processUserInfoUseCase: UserSessionUpdater,
                                 val userDataStorage: UserPreferences) : BaseViewModel() {

    var name by d_2.J("")
    var email by d_2.J("")
    var password by d_2.J("")
    var repeatedPassword by d_2.J("")

    var isRegistrationError by d_2.J(false)
    var errorMessage: String? = null
    var isRegistrationDone = false
    val navigationEvent = SingleLiveEvent<Nothing>()

    fun doEmailRegistration() {
        runAsync({
            try {
                val result = registerUseCase.repository.api.register(RegistrationRequestBody(
                    name,
                    email,
                    password))

                // The event is sent before the response is checked, so it goes out on every 2xx
                // response. Its status is "Welcome" when no token is stored yet and "Save"
                // otherwise.
                trackEvent(EventTrackRequestBody(
                    eventName = EventName.SIGN_UP.stringValue,
                    eventPayload = EventPayload(
                        signUpType = LoginRegisterType.EMAIL.stringValue,
                        status = if (userDataStorage.getToken().isNullOrBlank()) "Welcome" else "Save",
                    )
                ))

                val accessToken = result.accessToken
                // A 2xx response still counts as failed when the access token is null or empty, or
                // when the user data is missing. In that case the server's message is shown and
                // the method returns without navigating.
                if (accessToken.isNullOrEmpty() || result.userData == null) {
                    errorMessage = result.message
                    isRegistrationError = true
                    return@runAsync
                }

                // If the response leaves isNewUser out, the user is treated as new.
                processUserInfoUseCase.updateUserSession(result.userData!!, accessToken, result.isNewUser ?: true)
                // navigationEvent carries Nothing, so null is the only value it can take; setting
                // it fires the one-shot navigation.
                navigationEvent.value = null
            } catch (e: HttpException) {
                val message = try {
                    // If there is no body, Gson's fromJson returns null and the .message access
                    // throws. Malformed JSON also throws. Either way, control drops to the HTTP
                    // status message below.
                    Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java).message
                } catch (e2: Exception) {
                    e.message()
                }

                errorMessage = message
                isRegistrationError = true
            }
        })
    }

    /**
     * Each constant holds the string resource id of the message for one failed password rule.
     */
    enum class PasswordErrors(val resourceId: Int) {
        MATCHES(R.string.both_passwords_must_match),
        LENGTH(R.string.password_must_have_at_least_10_characters), UPPER_CASE(R.string.password_must_contain_at_least_one_upper_case_character), LOWER_CASE(
            R.string.password_must_contain_at_least_one_lower_case_character), NUMBER(R.string.password_must_have_at_least_one_number), WHITE_SPACE(
            R.string.password_should_not_contain_empty_spaces)
    }
}
