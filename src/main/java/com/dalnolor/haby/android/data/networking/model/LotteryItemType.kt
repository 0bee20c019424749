/*
 * Each of the three constants carries a lowercase stringValue; no lookup from a string is defined
 * here.
 */
package com.dalnolor.haby.android.data.networking.model

enum class LotteryItemType (val stringValue: String) {
    COINS("coins"),
    FREEZE("freeze"),
    POSE("pose")
}
