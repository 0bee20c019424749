package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import com.velvovik.sdk.base.ThreadHelper

/**
 * Follows the device's connection. Loading that waits for a connection (ServiceLocator.isSuspended)
 * resumes on the worker thread when a network becomes available.
 */
class NetworkStateManager(context: Context?, handler: Handler?) : ConnectivityManager.NetworkCallback() {

    private val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val waiting = ArrayList<Runnable>()

    init {
        if (manager != null && handler != null) manager.registerDefaultNetworkCallback(this, handler)
    }

    fun getConnectivity(): ConnectivityManager? = manager

    /**
     * True while a network is connected; without a context the SDK assumes one is.
     */
    val isOnline: Boolean
        get() {
            val manager = manager ?: return true
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

    fun isAvailable(): Boolean = isOnline

    /**
     * OpenRTB connection type: 0 unknown, 1 ethernet, 2 wifi, 3 cellular.
     */
    fun connectionType(): Int {
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 3
            else -> 0
        }
    }

    fun waitForConnection(task: Runnable) {
        synchronized(waiting) { if (!waiting.contains(task)) waiting.add(task) }
    }

    override fun onAvailable(network: Network) {
        val tasks = synchronized(waiting) { ArrayList(waiting).also { waiting.clear() } }
        tasks.forEach { ThreadHelper.postToWorker(it) }
    }
}
