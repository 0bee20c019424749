package auth

import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Deletes the learner's account (auth/terminate-account).
 */
class OnboardingUseCase(val repository: AuthRepository)
