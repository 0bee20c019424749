/*
 * Logs in with a Facebook or Google token, sends a login or sign-up event and stores the returned
 * session. Any other login type, or a null response, ends the function before anything else
 * happens.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

internal suspend fun AuthViewModel.doSocialLoginState(type: LoginRegisterType, socialToken: String) {
    val response = when (type) {
        LoginRegisterType.SOCIAL_FACEBOOK -> {
            loginUseCase.repository.api.facebookLogin(socialToken)
        }
        LoginRegisterType.SOCIAL_GOOGLE -> {
            loginUseCase.repository.api.googleLogin(socialToken)
        }
        else -> {
            null
        }
    } ?: return
    trackEvent(
        EventTrackRequestBody(
            eventName = if (response.isNewUser != true) EventName.LOGIN.stringValue else EventName.SIGN_UP.stringValue,
            eventPayload = EventPayload(
                loginType = type.stringValue,
                status = if (userDataStorage.getToken().isNullOrBlank()) "Welcome" else "Save"
            )
        )
    )
    response.userData?.let {
        processUserInfoUseCase.updateUserSession(accountSchema = it, accessToken = response.accessToken, isNewUser = response.isNewUser ?: false)
    }
    userRepository.reset()
    // Posts whether the user is new, and posts false when the server leaves the flag out.
    uiStateRepository.loginCompletedEvent.value=response.isNewUser ?: false
}
