package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Joins the platform as a guest (GET join-platform).
 */
class SignInUseCase(val repository: AuthRepository)
