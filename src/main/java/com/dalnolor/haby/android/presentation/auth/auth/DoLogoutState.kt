/*
 * Sends a logout request for the given email. A null email skips the request, and runtime failures
 * are ignored.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import com.dalnolor.haby.android.data.networking.model.LogoutRequestBody

internal suspend fun AuthViewModel.doLogoutState(email: String?) {
    try {
        val mail = email ?: return
        logoutUseCase.repository.api.logout(LogoutRequestBody(mail))
    } catch (e: RuntimeException) {
        // logout failures are ignored
    }
}
