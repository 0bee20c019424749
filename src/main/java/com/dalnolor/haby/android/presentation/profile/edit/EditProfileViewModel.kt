/*
 * Drives the profile edit screen. Each public action runs its repository or use-case call through
 * the base class's runAsync. When the call completes, it pushes an event to a SingleLiveEvent that
 * the screen observes. The events carry null, so observers react to the signal alone and get no
 * data. Profile loads, name changes and verification emails each have their own event, while photo
 * uploads and the unread-count request emit none.
 */
package com.dalnolor.haby.android.presentation.profile.edit

import app.account.AccountFetcher
import app.account.AccountRepositoryWrapper
import app.prefs.UserPreferences
import notifications.GetUnreadNotificationsCountUseCase
import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import okhttp3.MultipartBody
import okhttp3.RequestBody
import auth.ProfileEditUseCase

class EditProfileViewModel(
    private val editUserInfoUseCase: AccountRepositoryWrapper,
    private val getProfileUseCase: AccountFetcher,
    private val sendVerificationEmailUseCase: ProfileEditUseCase,
    private val getUnreadNotificationsCountUseCase: GetUnreadNotificationsCountUseCase,
    val userDataStorage: UserPreferences
) : BaseViewModel() {

    val saveResult = SingleLiveEvent<Unit?>()
    val verificationResult = SingleLiveEvent<Unit?>()
    val profileResult = SingleLiveEvent<Unit?>()

    fun fetchProfile() {
        runAsync({
            val profile = getProfileUseCase.loadAccount()
            // A null profile emits nothing, so observers see no profile result.
            if (profile != null) {
                profileResult.setValue(null)
            }
        }, true)
    }

    fun getUnreadNotificationsCount() = runAsync({ getUnreadNotificationsCountUseCase() }, false)

    fun sendVerificationEmail() {
        runAsync({
            sendVerificationEmailUseCase.sendVerificationEmail()
            // Set only after the send call returns inside the async block, so a call that throws
            // emits no event.
            verificationResult.setValue(null)
        })
    }

    fun setName(name: String) {
        runAsync({
            editUserInfoUseCase.changeDisplayName(ChangeDisplayNameRequestBody(name))
            saveResult.setValue(null)
        })
    }

    fun setProfilePhoto(requestBody: RequestBody) {
        runAsync({
            // Wraps the body as a multipart form field named "file" with a fixed file name,
            // whatever the picked image was called.
            val partBody =
                MultipartBody.Part.createFormData("file", "avatar.jpg", requestBody)
            editUserInfoUseCase.uploadAvatar(partBody)
        })
    }
}
