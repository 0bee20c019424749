package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Reads the lowest app version the server still supports (GET version).
 */
class ChangePasswordUseCase2(val repository: AuthRepository)
