package com.velvovik.internal.services

import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationNetwork

/**
 * The network adapters of this build, created by name the first time they are asked for. An
 * adapter whose class is not in the build is not found.
 */
class AdapterRegistry {

    /**
     * Adapters created so far, by network name.
     */
    val networks = LinkedHashMap<String, MediationNetwork?>()

    /**
     * Networks whose initialization waits until another network unlocks them.
     */
    var lockedNetworks: ArrayList<String>? = null

    fun findNetwork(net: String): MediationNetwork? {
        networks[net]?.let { return it }
        val className = adapterClasses[net] ?: return null
        val adapter = try {
            Class.forName(className).getConstructor(String::class.java).newInstance(net) as MediationNetwork
        } catch (e: ClassNotFoundException) {
            return null
        }
        networks[net] = adapter
        return adapter
    }

    fun find(net: String): MediationNetwork? = findNetwork(net)

    /**
     * The networks whose adapters are in this build, in the order of the table.
     */
    fun availableNetworks(): List<String> = adapterClasses.keys.filter { findNetwork(it) != null }

    /**
     * Hands a unit's settings to its adapter before a bidding unit is made from them.
     */
    fun prepareUnit(info: AdData) {
        findNetwork((info as NetworkUnitInfo).network)?.prepareSettings(info)
    }

    companion object {
        private const val PACKAGE = "com.velvovik.adapters"

        val adapterClasses = linkedMapOf(
            "AdMob" to "$PACKAGE.admob.AdMobNetwork",
            "AppLovin" to "$PACKAGE.applovin.AppLovinAdapter",
            "AdColony" to "$PACKAGE.adcolony.AdColonyAdapter",
            "Chartboost" to "$PACKAGE.chartboost.ChartboostAdapter",
            "DTExchange" to "$PACKAGE.DTExchangeAdapter",
            "InMobi" to "$PACKAGE.inmobi.InMobiAdapter",
            "IronSource" to "$PACKAGE.ironsource.IronSourceAdapter",
            "Mintegral" to "$PACKAGE.mintegral.MintegralAdapter",
            "myTarget" to "$PACKAGE.mytarget.MyTargetAdapter",
            "Pangle" to "$PACKAGE.pangle.PangleAdapter",
            "Unity" to "$PACKAGE.unity.UnityAdapter",
            "Vungle" to "$PACKAGE.vungle.VungleAdapter",
            "Yandex" to "$PACKAGE.yandex.YandexAdapter",
        )
    }
}
