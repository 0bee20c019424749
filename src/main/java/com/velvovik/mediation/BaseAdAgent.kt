/*
 * Keeps the per-network ad unit state used by mediation: an identifier, a network name read from
 * the unit info, and a numeric status code that gates requests and drives retry backoff. A request
 * starts with beginRequest, which marks the agent loading and stamps the time. Failures go through
 * setErrorDelay, which either resets the agent or pushes retryTime forward. isRequestAllowed
 * passes only once that moment is past and the code is below 4. Settings, user data and privacy
 * values are read from ServiceLocator and AdsConfig on each access rather than stored.
 */
package com.velvovik.mediation

import androidx.appcompat.app.y_2
import com.cleversolutions.ads.AdType
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import ads.AdSettings
import ads.MediationAgent
import config.AdsConfig
import kotlin.math.min

abstract class BaseAdAgent(
    placementId: String,
    networkInfo: AdData
) : MediationAgent {

    var placementId: String = placementId

    override val identifier: String
        get() = placementId

    var networkInfo: AdData = networkInfo

    override val network: String
        get() = (networkInfo as NetworkUnitInfo).network

    override val adType: AdType
        get() = manager?.type ?: AdType.None

    val status: String
        get() {
            // Code 0 and any unknown code give an empty label.
            return when (statusCode) {
                3 -> "Error"
                4 -> "Timeout"
                5 -> "Init failed"
                6 -> "Not supported"
                7 -> "Ignored"
                1 -> "Pending"
                8 -> "Skipped"
                2 -> "Loading"
                else -> ""
            }
        }

    final override var creativeIdentifier: String? = null

    open fun creativeId(crID: String?) {
        creativeIdentifier = crID
    }

    val adSettings: AdSettings
        get() = AdsConfig.settings

    val contextService: ApplicationHolder
        get() = ServiceLocator.contextService!!

    val isDemo: Boolean
        get() = ServiceLocator.demoMode

    val userID: String
        get() = ServiceLocator.userID

    /**
     * Divides by 1E6, so a stored 2500000 reads as 2.5.
     */
    val lifetimeRevenue: Double
        get() = ServiceLocator.lifetimeRevenue / 1E6

    val impressionDepth: Int
        get() = ServiceLocator.impressionDepth

    val privacySettings: PrivacySettings
        get() = ServiceLocator.privacySettings

    val versionInfo: String
        get() {
            var version = ""
            // Any failure while finding the adapter leaves the version empty.
            try {
                version = ServiceLocator.adapterRegistry
                    .findNetwork(network)?.adapterVersion.orEmpty()
            } catch (ignored: Throwable) {
            }
            return version
        }

    var statusCode: Int = 0
        internal set

    var priceAccuracy: Int = 0

    var error: String = ""

    // Delay used after a failure without an explicit delay; grows by half each time, capped at 500000 ms
    internal var retryDelay = com.velvovik.internal.AdsUtils.I(AdsConfig.settings)

    internal var retryTime = 0L

    internal val lastResponseTime: Long
        get() = if (retryTime > 0L) System.currentTimeMillis() - retryTime else 0L

    open fun beginRequest() {
        error = ""
        statusCode = 2
        retryTime = System.currentTimeMillis()
    }

    internal open val isRequestAllowed: Boolean
        get() = statusCode < 4
                && retryTime < System.currentTimeMillis()

    internal open fun setErrorDelay(msg: String, delay: Int) {
        if (delay == 0) {
            // A zero delay clears the wait and returns the code to 0, but keeps the previous error
            // text.
            statusCode = 0
            retryTime = 0L
            return
        }
        error = msg
        statusCode = 3

        if (delay < 0) {
            // For example, with retryDelay at 10000 this failure waits 10000 ms, the next waits
            // 15000, then 22500.
            retryTime = System.currentTimeMillis() + retryDelay
            retryDelay = min(retryDelay + retryDelay / 2, 500000)
        } else {
            retryTime = System.currentTimeMillis() + delay
        }
    }

    internal open fun onRequestTimeout() {
        statusCode = 4
    }


    open fun toggleIgnoreMode() {
        // Pending and Ignored swap with each other, Skipped is reset through setErrorDelay, and
        // every other code becomes Skipped; the manager is told in each case.
        when (statusCode) {
            1 -> statusCode = 7
            7 -> statusCode = 1
            8 -> setErrorDelay("", 0)
            else -> statusCode = 8
        }
        manager?.onChangeStatus(this)
    }

    internal var manager: AgentsManager? by y_2(null, 19)
}
