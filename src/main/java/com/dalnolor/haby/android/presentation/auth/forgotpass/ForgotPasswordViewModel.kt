/*
 * Sends a password-reset request for the current email and records the outcome in flags the
 * fragment reads: resetRequestSent only when the API reports success, otherwise
 * isResetPasswordError.
 */
package com.dalnolor.haby.android.presentation.auth.forgotpass

import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.ResetPasswordRequestBody
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import retrofit2.HttpException
import auth.ForgotPasswordUseCase

class ForgotPasswordViewModel(private val forgotPasswordUseCase: ForgotPasswordUseCase) : BaseViewModel() {

    var errorMessage: String? = null

    var email by d_2.J("")
    var resetRequestSent by d_2.J(false)
    var isResetPasswordError by d_2.J(false)

    suspend fun onForgotPassword(){
        try {
            val body = ResetPasswordRequestBody(email)
            val response = forgotPasswordUseCase.repository.api.forgotPassword(body)
            // A response with success false sets the error flag but leaves errorMessage null.
            if (response.success) resetRequestSent = true
            else isResetPasswordError = true
        }catch (e:HttpException){
            // An HTTP error body is parsed as BadRequestApiResponse for its message; if reading or
            // parsing throws, the exception's own message is used.
            errorMessage = try {
                Gson().fromJson<BadRequestApiResponse>(
                    e.response()?.errorBody()?.charStream()?.readText(),
                    BadRequestApiResponse::class.java
                ).message
            } catch (ex: Exception) { e.message() }
            isResetPasswordError = true
        }
    }
}
