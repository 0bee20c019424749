package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Verifies the e-mail address with the link hash (auth/verify).
 */
class UserProfileUseCase(val repository: AuthRepository)
