package com.velvovik.internal

import android.content.Context
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ServiceLocator
import loader.AdTypeConverter
import org.json.JSONObject
import java.util.Locale

/**
 * The settings request of a manager. The settings service is not run here: the request is answered
 * in the process from what the app and the SDK hold (the manager id and formats, the adapters in
 * the build, the app's meta-data, the device's country), then cached and applied.
 */
internal class InitRequest(context: Context, val manager: AdsManagerImpl) : Runnable {

    private val context: Context = context.applicationContext
    private var managerID = ""
    private var adTypes = 0

    fun setup(context: Context, managerID: String, adTypes: Int) {
        this.managerID = managerID
        this.adTypes = adTypes
    }

    override fun run() {
        val settings = AdsSettings2()
        val country = Locale.getDefault().country
        settings.countryIso2 = country
        settings.appKey = privacyLawOf(country)

        val networks = ServiceLocator.adapterRegistry.availableNetworks()
        settings.networks = Array(networks.size) { index ->
            NetworkUnitInfo(networks[index], "", unitSettings(networks[index]).toString())
        }
        // Earlier networks get the higher floor, so the waterfall keeps the table's order.
        val floors = FloatArray(networks.size) { (networks.size - it) / 1000f }
        settings.ecpmBanner = floors
        settings.ecpmInterstitial = floors
        settings.ecpmRewarded = floors

        AdTypeConverter.saveSettings(context, AdsUtils.L(manager), settings)
        manager.applySettings(settings, null)
    }

    /**
     * The placement of each format is named after the manager id; the network's app id comes from
     * the app's meta-data or the
     * builder's extras ("<network>.appId"), else the manager id.
     */
    private fun unitSettings(network: String): JSONObject {
        val json = JSONObject()
        json.put("appId", ServiceLocator.getValue("$network.appId") ?: managerID)
        for ((flag, name) in arrayOf(1 to "banner", 2 to "inter", 4 to "reward")) {
            if (adTypes and flag == flag) {
                json.put(name + "_id", "$managerID.$name")
                json.put(name + "_rtb", "$managerID.$name.rtb")
            }
        }
        // Other account values of the network ("<network>.<key>" in the builder's extras), which
        // may also give its own placement ids (a network whose ids are numbers).
        for ((key, value) in ServiceLocator.extras) {
            if (key.startsWith("$network.") && key != "$network.appId") json.put(key.substringAfter('.'), value)
        }
        return json
    }

    private fun privacyLawOf(country: String): String = when {
        country == "US" -> "ccpa"
        country in GDPR_COUNTRIES -> "gdpr"
        else -> ""
    }

    companion object {
        // The EEA, the UK and Switzerland.
        private val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"
        )
    }
}
