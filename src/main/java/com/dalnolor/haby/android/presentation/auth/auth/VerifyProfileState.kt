/*
 * Verifies the profile with the given token, and posts true on profileVerifiedEvent only if the
 * call does not throw.
 */
package com.dalnolor.haby.android.presentation.auth.auth

internal suspend fun AuthViewModel.verifyProfileState(token: String) {
    verifyProfileUseCase.repository.api.verifyProfile(token)
    uiStateRepository.profileVerifiedEvent.value=true
}
