package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Sends the verification e-mail again (auth/resend-verification).
 */
class ProfileEditUseCase(val repository: AuthRepository) {
    suspend fun sendVerificationEmail() = repository.api.sendVerificationEmail()
}
