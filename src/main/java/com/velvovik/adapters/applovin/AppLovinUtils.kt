/*
 * Shared helpers for the AppLovin adapters. They hold the list that switches AppLovinAdapter2 to
 * its MAX path, use reflection to turn off automatic Mediation Debugger start, and translate
 * AppLovin load error codes into mediation failures.
 */
package com.velvovik.adapters.applovin

import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.MediationAgent
import java.util.Locale

/**
 * Top-level mutable list shared by every adapter; it only affects initialization if it is filled
 * before initMain runs.
 */
val initAdUnitIds = ArrayList<String>()

@Suppress("UNCHECKED_CAST")
internal fun getInternalProperty(key: String, from: Map<String, Any?>): com.applovin.impl.sdk.c.b_2<*> {
    // A missing key and an entry of another type both throw NullPointerException, naming the key.
    return from[key] as? com.applovin.impl.sdk.c.b_2<*>
        ?: throw NullPointerException("Internal AppLovin property with key [$key] not found.")
}

/**
 * Disables Mediation Debugger auto init
 */
@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
internal fun AppLovinSdk.disableMediationDebuggerAutoInit() {
    com.applovin.impl.sdk.c.a.V.a().lowercase(Locale.ROOT)

    // Get internal properties field
    var field = com.applovin.impl.sdk.c.b_2::class.java.getDeclaredField("b")
    // Accessibility is switched on only for the read and switched off right after it; the null
    // receiver reads a static field.
    field.isAccessible = true
    val instance = field[null]
    field.isAccessible = false

    // Read properties map
    var map = instance as? Map<String, Any?>
        ?: throw NullPointerException("Internal AppLovin properties field name mismatch")

    // Validate keys
    getInternalProperty("mra", from = map)
    val autoInit = getInternalProperty("auto_init_mediation_debugger", from = map)
    val coreSdk = a()
    val mSettings = coreSdk.H()
    // Writes false for the auto-init property into the SDK's settings store.
    mSettings.a(autoInit as com.applovin.impl.sdk.c.b_2<Boolean>, false)
}

internal fun MediationAgent.reportLoadError(code: Int) {
    // Some codes map to a numeric code passed to onAdFailedToLoad(abCode). The rest report a text
    // message with code 0 and return early, for example -22 gives "Not initialized" and 500 gives
    // "UNSPECIFIED_ERROR 500".
    val abCode = when (code) {
        -1009, -1001 -> 2
        -900 -> 6
        -800 -> {
            onAdFailedToLoad("Invalid response or wrong OS", 0)
            return
        }
        -22 -> {
            onAdFailedToLoad("Not initialized", 0)
            return
        }
        -7 -> 6
        204 -> 3
        -202, -201, -200 -> {
            onAdFailedToLoad("Device memory may be out of space", 0)
            return
        }
        else -> {
            onAdFailedToLoad("UNSPECIFIED_ERROR $code", 0)
            return
        }
    }
    onAdFailedToLoad(abCode)
}
