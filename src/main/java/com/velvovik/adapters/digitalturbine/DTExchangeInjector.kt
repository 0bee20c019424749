/*
 * Swaps FairBid's own network adapters for inert stubs. For each adapter class returned by
 * AdapterScanner, it builds an instance to learn its Network and maps that to a name. Unless that
 * name is in injectedNetworks, it stores a DTExchangeNetworkAdapter for the class in
 * NetworkAdapter.i. The state lives in the companion object and is shared by the whole process.
 */
package com.velvovik.adapters.digitalturbine

import android.content.Context
import android.util.Log
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterScanner
import java.util.HashMap
import java.util.HashSet

internal abstract class DTExchangeInjector {
    companion object {

        /**
         * META maps to Facebook, and both ADMOB and GAM map to AdMob, so one name covers two
         * networks. A network with no entry gives a null name.
         */
        val networkNames = HashMap<Network, String>().apply {
            put(Network.META, "Facebook")
            put(Network.FYBERMARKETPLACE, "DTExchange")
            put(Network.ADCOLONY, "AdColony")
            put(Network.PANGLE, "Pangle")
            put(Network.MINTEGRAL, "Mintegral")
            put(Network.VUNGLE, "Vungle")
            put(Network.INMOBI, "InMobi")
            put(Network.MYTARGET, "myTarget")
            put(Network.ADMOB, "AdMob")
            put(Network.GAM, "AdMob")
            put(Network.UNITYADS, "Unity")
        }
        /**
         * Names in this set keep their original adapter. The set accepts null, which is the name
         * given to any unmapped network.
         */
        val injectedNetworks = HashSet<String?>()

        fun injectAdapters(context: Context) {
            // One activity provider is shared by every stub created in this call.
            val activityProvider = DTExchangeActivityProvider()
            AdapterScanner.a().forEach { adapterClass ->
                try {
                    // Needs a public constructor taking (Context, ActivityProvider). A class
                    // without one throws, gets logged, and keeps its existing entry.
                    val adapter = adapterClass
                        .getConstructor(Context::class.java, ActivityProvider::class.java)
                        .newInstance(context, activityProvider) as NetworkAdapter

                    val name = networkNames[adapter.network]
                    if (!injectedNetworks.contains(name)) {
                        // The key is the scanned class, so later lookups for that class return the
                        // stub.
                        NetworkAdapter.i[adapterClass] = DTExchangeNetworkAdapter(
                            adapter.network,
                            context,
                            activityProvider
                        )
                    }
                } catch (e: Throwable) {
                    Log.e("CAS.AI", "DT Inject failed: $adapterClass", e)
                }
            }
        }
    }
}
