package network

import android.net.ConnectivityManager
import android.net.Network
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.util.ConnectivityMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The system's network callback for ConnectivityMonitor: each change goes to the app's connectionState, which the
 * monitor observes on the main thread.
 */
class NetworkStateCallback(val monitor: ConnectivityMonitor) : ConnectivityManager.NetworkCallback(), KoinComponent {
    private val globalEventsRepository: GlobalEventsRepository by inject()

    override fun onAvailable(network: Network) {
        globalEventsRepository.connectionState.postValue(true)
    }

    override fun onLost(network: Network) {
        globalEventsRepository.connectionState.postValue(false)
    }
}
