/*
 * Turns a Chartboost cache result into a load report: no error means loaded, and any error becomes
 * a failure with a code.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.events.CacheError
import com.velvovik.mediation.MediationAgent

internal object ChartboostLoadErrors {

    fun reportLoadError(agent: MediationAgent, error: CacheError?) {
        if (error == null) {
            agent.onAdLoaded()
        } else {
            var message: String
            var code = 0
            // Both network errors give code 2 with the error name. NO_AD_FOUND (code 3, no
            // message) and BANNER_DISABLED (code 6, fixed text) report and return early. INTERNAL
            // and all other codes keep code 0.
            when (error.code) {
                CacheError.Code.INTERNET_UNAVAILABLE,
                CacheError.Code.NETWORK_FAILURE -> {
                    code = 2
                    message = error.code.name
                }

                CacheError.Code.NO_AD_FOUND -> {
                    code = 3
                    agent.onAdFailedToLoad(code)
                    return
                }
                CacheError.Code.BANNER_DISABLED -> {
                    code = 6
                    agent.onAdFailedToLoad("Disabled banner format", code)
                    return
                }
                CacheError.Code.INTERNAL -> {
                    message = "Current country not supported"
                    // Inside run, the unqualified message is the local default, so the exception's
                    // own message wins only when it is non-null.
                    error.exception?.run { message = this.message ?: message }
                }
                else -> message = "${error.code.name} ${error.exception}"
            }
            agent.onAdFailedToLoad(message, code)
        }
    }
}
