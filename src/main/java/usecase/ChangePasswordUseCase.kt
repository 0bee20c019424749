package usecase

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Changes the signed-in learner's password (auth/change-password).
 */
class ChangePasswordUseCase(val repository: AuthRepository)
