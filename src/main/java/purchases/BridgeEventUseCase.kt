package purchases

import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Sends events that come from outside the app's screens, such as purchases, to the server.
 */
class BridgeEventUseCase(val repository: ReportingRepository)
