/*
 * Tracks whether the device has a usable network and shows a ConnectionStateToast when that state
 * changes or is reported offline. The starting state is read synchronously during construction.
 * Later reports can arrive from a NetworkStateCallback and from the repository's connectionState
 * LiveData, both of which are given this monitor. updateOfflineDialog records each state and
 * replaces the toast.
 */
package com.dalnolor.haby.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.ConnectionStateToast
import network.NetworkStateCallback

class ConnectivityMonitor(
    private val activity: MainActivity,
    globalEventsRepository: GlobalEventsRepository,
) {

    // Declared before `connected` so the dialog shown by its initializer is not reset afterwards
    private var offlineDialog: ConnectionStateToast? = null
    /**
     * Starts from the live state and, if offline, shows the toast at once; the check inside
     * updateOfflineDialog passes because a false argument always proceeds.
     */
    private var connected = isConnected()
        .also {
            if (!it) {
                updateOfflineDialog(false)
            }
        }

    init {
        // Kept in a local so the ON_DESTROY observer unregisters the same instance that was
        // registered; otherwise the system would keep holding the callback and, through it, this
        // monitor and the activity.
        val networkCallback = registerNetworkCallback()
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .unregisterNetworkCallback(networkCallback)
            }
        })
        globalEventsRepository.connectionState.observe(
            activity,
            Observer(ConnectivityManagerListener(this)),
        )
    }

    /**
     * On API 23 and later, the active network counts as connected only if it uses Wi-Fi, cellular
     * or Ethernet transport; no active network, null capabilities or another transport gives
     * false. Older releases use NetworkInfo.isConnected.
     */
    private fun isConnected(): Boolean {
        val connectivityManager = activity
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network =
                connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager
                .getNetworkCapabilities(activeNetwork)

            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
    }

    private fun registerNetworkCallback(): ConnectivityManager.NetworkCallback {
        val networkCallback = NetworkStateCallback(this)
        val connectivityManager = activity
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // registerDefaultNetworkCallback exists only from API 24, so older releases instead watch
        // any network that offers internet capability.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        } else {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }

        return networkCallback
    }

    /**
     * Example: stored true, argument true does nothing. Argument false shows the offline toast,
     * and another false replaces it with a fresh one. A later true shows the online toast.
     */
    fun updateOfflineDialog(connected: Boolean) {
        if (this.connected != connected || !connected) {
            this.connected = connected

            offlineDialog?.dismissAllowingStateLoss()
            offlineDialog = ConnectionStateToast(connected).apply {
                show(this@ConnectivityMonitor.activity.supportFragmentManager, "")
            }
        }
    }

}
