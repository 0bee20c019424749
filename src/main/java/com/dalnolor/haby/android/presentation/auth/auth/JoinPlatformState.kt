/*
 * Calls the join endpoint, stores the returned session if there is one, resets the user repository
 * and posts the completion event.
 */
package com.dalnolor.haby.android.presentation.auth.auth

internal suspend fun AuthViewModel.joinPlatformState() {
    val response = joinPlatformUseCase.repository.api.joinPlatform()
    response.userData?.let {
        processUserInfoUseCase.updateUserSession(accountSchema = it, accessToken = response.accessToken, isNewUser = response.isNewUser ?: false)
    }
    userRepository.reset()
    // The posted value comes from a stored preference, not from the response's isNewUser, and
    // defaults to false.
    uiStateRepository.loginCompletedEvent.value=userDataStorage.prefs.getBoolean("38.the.app.new.user", false)
}
