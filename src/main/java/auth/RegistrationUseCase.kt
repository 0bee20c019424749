package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Resets the password with the link hash (auth/reset-password).
 */
class RegistrationUseCase(val repository: AuthRepository)
