package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Signs the learner out on the server (auth/log-out).
 */
class SocialLoginUseCase(val repository: AuthRepository)
