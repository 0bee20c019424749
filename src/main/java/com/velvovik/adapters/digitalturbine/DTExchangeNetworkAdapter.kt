/*
 * A NetworkAdapter that does nothing except report the Network it was built with. It declares no
 * ad types, no credentials and no on-board state, returns empty lists, and uses "0" for versions
 * and 0 for resources. DTExchangeInjector stores it in place of each scanned adapter class.
 */
package com.velvovik.adapters.digitalturbine

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.ArrayList
import java.util.EnumSet

/**
 * network is kept so getNetwork still returns the identity of the adapter this stub replaced.
 */
internal class DTExchangeNetworkAdapter(
    private val network: Network,
    context: Context,
    activityProvider: DTExchangeActivityProvider
) : NetworkAdapter(context, activityProvider) {
    override fun getNetwork(): Network {
        return network
    }

    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        throw NotImplementedError()
    }

    override fun getMinimumSupportedVersion(): String = "0"

    override fun getMarketingVersion(): String = "0"

    /**
     * An empty set, so the stub declares support for no ad type.
     */
    override fun getAllAdTypeCapabilities(): EnumSet<Constants.AdType> =
        EnumSet.noneOf(Constants.AdType::class.java)

    override fun areCredentialsAvailable(): Boolean = false

    override fun isOnBoard(): Boolean = false

    override fun muteAdsOnStart(muted: Boolean) {}

    override fun onInit() {}

    override fun onStart() {}

    override fun setGdprConsent(consent: Int) {}

    /**
     * This getter and the two below each return a new empty list on every call.
     */
    override fun getPermissions(): List<Nothing> {
        return ArrayList()
    }

    override fun getActivities(): List<Nothing> {
        return ArrayList()
    }

    override fun getCredentialsInfo(): List<Nothing> {
        return ArrayList()
    }

    override fun getIconResource(): Int {
        return 0
    }

    override fun getInstanceNameResource(): Int = 0

    /**
     * Returns false, so the stub declares that its start is not asynchronous.
     */
    override fun isAdapterStartAsync(): Boolean = false
}
