/*
 * Fetches the minimum supported app version and publishes it on minSupportedVersionEvent.
 */
package com.dalnolor.haby.android.presentation.auth.auth

internal suspend fun AuthViewModel.getMinSupportedAppVersionState() {
    minSupportedVersionEvent.value = getMinSupportedAppVersionUseCase.repository.api.getMinSupportedAppVersion().minSupportedVersion
}
