/*
 * Loads the stored account and, if one exists, restores its session with the saved token, then
 * reports the result on sessionEvent.
 */
package com.dalnolor.haby.android.presentation.auth.auth

internal suspend fun AuthViewModel.checkActiveSessionState() {
    val session = getProfileUseCase.loadAccount()
    if (session != null) {
        processUserInfoUseCase.updateUserSession(session, userDataStorage.getToken(), false)
        sessionEvent.value = true
    } else {
        sessionEvent.value = false
    }
}
