/*
 * Helpers for the Yandex adapter. createAdRequest builds a Yandex request from the targeting data
 * in AdsConfig.AdData and fixed adapter parameters. The two MediationAgent extensions turn Yandex
 * load errors and impression data into the agent's failure and revenue callbacks.
 */
package com.velvovik.adapters.yandex

import com.velvovik.mediation.MediationAgent
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import java.util.HashMap
import config.AdsConfig
import org.json.JSONObject

internal fun createAdRequest(id: String): AdRequestConfiguration {
    return AdRequestConfiguration.Builder(id).apply {
        val data = AdsConfig.AdData
        val age = data.age
        // Age is sent only when positive, so zero or a negative value leaves it out.
        if (age > 0) {
            setAge(age.toString())
        }
        // Only codes 1 and 2 set a gender; any other value leaves it unset.
        when (data.gender) {
            1 -> setGender("male")
            2 -> setGender("female")
        }
        data.location?.let { setLocation(it) }

        val params = createRequestParameters()
        setParameters(params)
    }.build()
}

/**
 * A new map is built on each call, so callers never share or mutate one instance.
 */
internal fun createRequestParameters(): HashMap<String, String> {
    return hashMapOf(
        "adapter_network_name" to "cas",
        "adapter_version" to "26.0.1.1",
        "adapter_network_sdk_version" to "3.3.2"
    )
}

internal fun MediationAgent.notifyAdLoadFailed(error: AdRequestError) {
    // Code 2 and any unlisted code pass the Yandex description along; codes 3 and 4 map to agent
    // codes without text.
    when (error.code) {
        2 -> {
            onAdFailedToLoad(error.description, 6)
        }
        3 -> {
            onAdFailedToLoad(2)
        }
        4 -> {
            onAdFailedToLoad(3)
        }
        else -> {
            onAdFailedToLoad(error.description, 0)
        }
    }
}

internal fun MediationAgent.notifyImpressionRevenue(data: ImpressionData?) {
    try {
        if (data != null && data.rawData.isNotEmpty()) {
            val node = JSONObject(data.rawData)
            // optDouble yields NaN when the key is missing or not numeric. So
            // {"revenueUSD":0.0012} reports 0.0012, while a payload without it, or any parse
            // error, ends in the no-argument call below.
            val revenueUSD = node.optDouble("revenueUSD")
            if (!revenueUSD.isNaN()) {
                onAdRevenuePaid(revenueUSD, 0)
                return
            }
        }
    } catch (t: Throwable) {
        warning(t.toString())
    }
    onAdRevenuePaid()
}
