/*
 * Turns a lottery state string into a constant, using UNKNOWN for anything unmatched.
 */
package com.dalnolor.haby.android.data.networking.model

enum class LotteryState (val stringValue: String) {
    ELIGIBLE("eligible"),
    INELIGIBLE("ineligible"),
    PARTICIPATED("participated"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Exact, case-sensitive match on stringValue: "eligible" gives ELIGIBLE, while null or
         * "Eligible" gives UNKNOWN.
         */
        fun valueFormString(value: String?): LotteryState = values().firstOrNull { it.stringValue == value } ?: UNKNOWN
    }
}
