/*
 * Adapts ConnectivityMonitor to a Boolean callback: each online flag received is forwarded to its
 * updateOfflineDialog.
 */
package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.util.ConnectivityMonitor as ConnectivityManager

class ConnectivityManagerListener(
    private val connectivityManager: ConnectivityManager
) : Function1<Boolean, Unit> {

    override operator fun invoke(isOnline: Boolean) {
        connectivityManager.updateOfflineDialog(isOnline)
    }
}
