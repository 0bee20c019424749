/*
 * Runnable and Callable that performs one action on a MediationAgent, picked by type. call handles
 * only type 22 with non-null data: it passes the data to onDestroyMainThread and returns true, and
 * otherwise returns false. run maps types 0, 11, 4 and 12 to agent callbacks and ignores any other
 * type. Any error it catches is logged as a warning, not rethrown.
 */
package com.velvovik.mediation

import java.util.concurrent.Callable

internal class NetworkTask(
    private val network: MediationAgent,
    private val type: Int,
    private val data: Any?
) : Runnable, Callable<Boolean> {

    override fun call(): Boolean {
        if (type == 22 && data != null) {
            network.onDestroyMainThread(data)
            return true
        }
        return false
    }

    override fun run() {
        try {
            when (type) {
                0 -> {
                    network.onRequestSuccess()
                }
                11 -> {
                    try {
                        network.onRequestMainThread()
                    } catch (e: Throwable) {
                        // An error during the request becomes a load failure with the exception
                        // text, 0 and 360000.
                        network.onAdFailedToLoad(e.toString(), 0, 360000)
                    }
                }
                4 -> {
                    network.contentListener?.onClosed(network)
                }
                12 -> {
                    network.contentListener?.onShowFailed(network, data as String)
                        ?: network.warning("Show failed skipped because Content Listener is Null")
                }
            }
        } catch (e: Throwable) {
            network.warning("Action $type exception: $e")
        }
    }
}
