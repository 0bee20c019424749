package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Signs in with e-mail and password or a Google or Facebook token (auth/login, auth/google/login, auth/facebook).
 */
class SignUpUseCase(val repository: AuthRepository)
