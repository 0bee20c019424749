package auth

import com.dalnolor.haby.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.android.data.repository.AuthRepository

/**
 * Registers the device's push token for the signed-in learner (auth/push).
 */
class RegisterNotificationsTokenUseCase(val repository: AuthRepository) {
    suspend operator fun invoke(body: FirebaseRegistrationRequestBody) = repository.api.registerNotificationsToken(body)
}
