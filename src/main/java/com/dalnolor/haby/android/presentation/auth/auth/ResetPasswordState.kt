/*
 * Requests a password reset and passes the email as the API's accessToken argument.
 */
package com.dalnolor.haby.android.presentation.auth.auth

internal suspend fun AuthViewModel.resetPasswordState(email: String) {
    resetPasswordUseCase.repository.api.resetPassword(accessToken = email)
}
