/*
 * Runnable that performs one deferred initialization step for a MediationNetwork. INIT_WAITING
 * ends an initialization that is still running as a timeout, INIT_RETRY runs startInitialization
 * again, and any other action returns a failed network to idle. MediationNetwork posts the timeout
 * after 15 seconds and the retry through ServiceLocator.tryPost or after 2 seconds.
 */
package com.velvovik.mediation

import android.util.Log

internal class InitTask(
    private val action: Int,
    private val network: MediationNetwork,
) : Runnable {
    override fun run() {
        when (action) {
            INIT_WAITING -> {
                try {
                    // Both checks are needed so that a network that has completed, failed or is
                    // waiting when the delay ends is left alone.
                    if (!network.isInitialized && network.state == MediationNetwork.STATE_INIT) {
                        network.onInitializeTimeout()
                    }
                } catch (e: Throwable) {
                    // An error from the timeout handler is logged and not rethrown out of run.
                    Log.e(
                        "CAS.AI",
                        "Initialization [${network.net}] timeout error: ${e.javaClass.name}",
                        e
                    )
                }
            }
            INIT_RETRY -> {
                MediationNetwork.retryInitialize(network)
            }
            else -> {
                // Resets a failed network so that it can be initialized again
                if (network.state == MediationNetwork.STATE_FAILED) {
                    network.state = MediationNetwork.STATE_IDLE
                    network.errorMessage = null
                }
            }
        }
    }

    companion object {
        const val INIT_WAITING = 0
        const val INIT_RETRY = 1
    }
}
