package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.Network
import com.fyber.offerwall.bj
import com.fyber.offerwall.IntegrationError as l0_2

/** Reads the network SDK's version ("?" when unknown). */
typealias SdkVersion = () -> String

/** Tells whether the network SDK's version is below the minimum the adapter supports (bj.UNDEFINED when unknown). */
typealias MinimumVersionCheck = () -> bj

class NetworkInitStatus(
    val isEnabled: Boolean,
    val sortOrder: Int,
    val network: Network,
    val integrationError: l0_2?,
    val retryCount: Int,
    val name: String,
    val sdkVersion: SdkVersion,
    val isAutoInit: Boolean,
    val missingPermissions: ArrayList<String?>,
    val missingActivities: kotlin.collections.ArrayList<String?>,
    val isRequired: Boolean,
    val credentialsInfo: List<*>,
    val isReady: Boolean,
    val isLoaded: Boolean,
    val adapterStarted: SettableFuture<Boolean>,
    val isInstalled: Boolean,
    val isDisabled: Boolean,
    val minimumSupportedVersion: String,
    val isBelowMinimumVersion: MinimumVersionCheck,
    val isDebuggable: Boolean,
    val displayName: String,
    /** The string resource naming the network's instances. */
    val networkType: Int,
    val supportsTestMode: Boolean
) {
    /**
     * True when the list has any entry, even a null one.
     */
    fun hasMissingPermissions() = missingPermissions.isNotEmpty()

    /**
     * Warns only for auto-init, enabled, required networks with no missing activities. Any
     * version-check result other than bj.TRUE allows the warning.
     */
    fun needsUpdateWarning() =
        this.isAutoInit && this.isEnabled && this.missingActivities.isEmpty() && this.isRequired && isBelowMinimumVersion.invoke() != bj.TRUE
}
