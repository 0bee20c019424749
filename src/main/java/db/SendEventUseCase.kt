package db

import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends one tracked event to the server (POST events).
 */
class SendEventUseCase(val repository: ReportingRepository) {
    suspend operator fun invoke(payload: EventTrackRequestBody) = repository.api.postEvent(payload)
}
