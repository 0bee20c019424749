/*
 * Enumerates ad kinds, each paired with its lowercase string value.
 */
package com.dalnolor.haby.android.data.networking.model

enum class AdsType(val stringValue: String) {
    PRO_SCREEN("pro_screen"),
    CAS_INTERSTITIAL("cas_interstitial"),
    CAS_REWARDED("cas_rewarded"),
    NOTHING("nothing")
}
