package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Registers a new learner with e-mail and password (auth/register).
 */
class VerifyEmailUseCase(val repository: AuthRepository)
