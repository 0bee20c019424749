package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Sends the reset-password e-mail (auth/forgot).
 */
class ForgotPasswordUseCase(val repository: AuthRepository)
