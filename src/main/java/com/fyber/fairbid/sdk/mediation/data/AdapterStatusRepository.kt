package com.fyber.fairbid.sdk.mediation.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.ads.NetworkInitStatus
import app.ads.RelevantNetworks
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.TestSuiteScenarioManager
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.IntegrationError
import com.fyber.offerwall.bj
import java.util.LinkedList

/**
 * The state of each mediated network for the test suite: the networks the config names (its
 * networks and its placements' instances), each with its adapter's integration, credentials,
 * activities, permissions and start.
 */
class AdapterStatusRepository(
    private val context: Context,
    private val adapterPool: AdapterPool,
    private val placementsHandler: PlacementsHandler
) {
    /** The canonical names of the networks the config sets up, in its order. */
    @JvmField
    val configuredNetworks: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    private fun relevantNames(): Set<String> {
        val names = synchronized(configuredNetworks) { LinkedHashSet(configuredNetworks) }
        for (placement in placementsHandler.placements.values) {
            for (model in placement.networks) {
                names.add(model.getName().lowercase())
            }
        }
        return names
    }

    fun currentState(): List<NetworkInitStatus> = relevantNames().mapNotNull { statusOf(it) }

    /**
     * The state of the network with this name (canonical or marketing), or null when the config
     * does not name it. Its type is left to the platform, as for a Java caller: the test suite
     * checks the first lookup for null and takes later ones of the same name as found.
     */
    fun forName(name: String?) =
        java.util.Optional.ofNullable(currentState().firstOrNull { it.name == name || it.network.canonicalName == name })
            .orElse(null)

    /** Keeps the current state for the status views and hands it to the receivers of event 1. */
    fun publishCurrentState() {
        val state = currentState()
        TestSuiteScenarioManager.mediationAnalysisHolder.mediationAnalysis = RelevantNetworks(LinkedList(state))
        EventBus.eventBusMainThread.obtainMessage(1, state).sendToTarget()
    }

    private fun statusOf(canonicalName: String): NetworkInitStatus? {
        val network = Network.fromName(canonicalName) ?: return null
        val adapter: NetworkAdapter? = adapterPool.getAdapter(network.canonicalName)
        val onBoard = adapter != null && adapter.isOnBoard
        val configured = canonicalName in configuredNetworks
        val credentials = adapter != null && adapter.areCredentialsAvailable()
        val version = adapter?.marketingVersion ?: "?"
        val minimumVersion = adapter?.minimumSupportedVersion ?: ""
        val notStarted = SettableFuture.create<Boolean>().apply { set(false) }
        return NetworkInitStatus(
            isEnabled = onBoard,
            sortOrder = adapter?.iconResource ?: R.drawable.fb_ic_warning,
            network = network,
            integrationError = if (onBoard) null else IntegrationError.SDK_NOT_INTEGRATED,
            retryCount = 0,
            name = network.marketingName,
            sdkVersion = { version },
            isAutoInit = configured,
            missingPermissions = ArrayList(adapter?.permissions.orEmpty().filter {
                context.checkCallingOrSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }),
            missingActivities = ArrayList(adapter?.activities.orEmpty().filter { !declaresActivity(it) }),
            isRequired = credentials,
            credentialsInfo = adapter?.credentialsInfo.orEmpty(),
            isReady = configured && onBoard && credentials,
            isLoaded = false,
            adapterStarted = adapter?.adapterStarted ?: notStarted,
            isInstalled = credentials,
            isDisabled = !configured,
            minimumSupportedVersion = minimumVersion,
            isBelowMinimumVersion = { belowMinimum(version, minimumVersion) },
            isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
            displayName = network.marketingName,
            networkType = adapter?.instanceNameResource ?: R.string.fb_ts_network_instance_placement_name,
            supportsTestMode = adapter?.testModeInfo != null
        )
    }

    private fun declaresActivity(className: String): Boolean = try {
        context.packageManager.getActivityInfo(android.content.ComponentName(context, className), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Compares dotted versions part by part ("12.9.1" is below "12.10.0"); UNDEFINED when either is unknown. */
    private fun belowMinimum(version: String, minimum: String): bj {
        val have = version.split('.').map { it.toIntOrNull() }
        val need = minimum.split('.').map { it.toIntOrNull() }
        if (minimum.isEmpty() || have.any { it == null } || need.any { it == null }) return bj.UNDEFINED
        for (i in 0 until maxOf(have.size, need.size)) {
            val a = have.getOrNull(i) ?: 0
            val b = need.getOrNull(i) ?: 0
            if (a != b) return if (a < b) bj.TRUE else bj.FALSE
        }
        return bj.FALSE
    }
}
