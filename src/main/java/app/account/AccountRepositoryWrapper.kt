/*
 * Passes display-name changes and profile-photo uploads straight to AccountRepository, adding no
 * checks or state.
 */
package app.account

import com.dalnolor.haby.android.data.networking.model.ChangeDisplayNameRequestBody
import okhttp3.MultipartBody
import repository.AccountRepository

/**
 * Edits the learner's display name and profile photo.
 */
class AccountRepositoryWrapper(val accountRepository: AccountRepository) {
    suspend fun changeDisplayName(requestBody: ChangeDisplayNameRequestBody) = accountRepository.updateName(requestBody)

    /**
     * Expects an already built multipart part; the repository sends it.
     */
    suspend fun uploadAvatar(requestBody: MultipartBody.Part) = accountRepository.uploadProfilePhoto(requestBody)
}
