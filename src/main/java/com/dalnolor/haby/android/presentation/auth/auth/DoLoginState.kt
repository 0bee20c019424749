/*
 * Logs in with email and password, sends a login analytics event and stores the returned session.
 * If the server returns an HTTP error, it cancels reminders and tries to read the error body as
 * BadRequestApiResponse. It then shows that message through errorMessage and isLoginError.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import android.content.Context
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ExceptionLoggerRepository
import retrofit2.HttpException

internal suspend fun AuthViewModel.doLoginState(context: Context) {
    try {
        val response =
            loginUseCase.repository.api.login(LoginRequestBody(email,password))
        // The status is read from the token stored before updateUserSession runs: a missing or
        // blank token gives Welcome, and any other token gives Save.
        trackEvent(
            EventTrackRequestBody(
                eventName = EventName.LOGIN.stringValue,
                eventPayload = EventPayload(
                    loginType = LoginRegisterType.EMAIL.stringValue,
                    status = if (userDataStorage.getToken().isNullOrBlank()) "Welcome" else "Save"
                )
            )
        )
        // A response without userData leaves the session as it was, but the reset and the event
        // below still run.
        response.userData?.let {
            processUserInfoUseCase.updateUserSession(accountSchema = it, accessToken = response.accessToken, isNewUser = response.isNewUser ?: false)
        }
        userRepository.reset()
        // Email login always posts false here, while social login posts the response's isNewUser
        // flag.
        uiStateRepository.loginCompletedEvent.value=false
    } catch (e: HttpException) {
        reminderManager.cancelReminders(context)
        val errorMessage = try {
            // If the body is missing, or reading or parsing it throws, the result is null, and the
            // HTTP status message is used instead.
            Gson().fromJson(e.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
        } catch (parsingError: Exception) {
            null
        }
        this.errorMessage = errorMessage?.message ?: e.message()
        this.isLoginError = true
        ExceptionLoggerRepository.logException(e, errorMessage)
    }
}
