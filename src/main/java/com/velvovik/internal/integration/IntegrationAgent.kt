/*
 * Builds the text of the test-mode page from the manager and its controller: one line for the
 * manager id, one for the format, and one for each network unit in the manager's settings with its
 * adapter's state. No last-page content is passed, so the page has no destination.
 */
package com.velvovik.internal.integration

import android.app.Activity
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.lastpagead.LastPageAgent
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ServiceLocator

/**
 * The integration page shown in test ads mode when no ad is ready: the manager, its formats and
 * the state of each network it uses.
 */
internal class IntegrationAgent(
    context: Activity,
    val controller: MediationController,
    val mediation: AdsManagerImpl
) : LastPageAgent(null, controller.waterfallManager, NetworkUnitInfo("Integration", "Test", 12)) {

    override val pageText: String
        get() {
            val lines = StringBuilder("Test ads mode\nManager: ${mediation.managerId}\n")
            lines.append("Format: ${controller.typeName}\n")
            for (unit in mediation.settingsData.networks) {
                val adapter = ServiceLocator.adapterRegistry.findNetwork(unit.network)
                // A registered adapter that is not initialized shows its error message, or
                // "initializing" while it has none; a network absent from the registry reads
                // "<name>: not in the build".
                val state = when {
                    adapter == null -> "not in the build"
                    adapter.isInitialized -> "ready"
                    else -> adapter.errorMessage ?: "initializing"
                }
                lines.append("${unit.displayName}: $state\n")
            }
            return lines.toString()
        }

    override val destination: String?
        get() = null
}
