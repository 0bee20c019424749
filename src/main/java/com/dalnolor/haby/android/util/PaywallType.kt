package com.dalnolor.haby.android.util

/**
 * Each constant wraps a paywall id string. Code compares by stringValue, not by constant name.
 */
enum class PaywallType(val stringValue: String) {
    DEFAULT("haby.subscriptions.tier1"),
    HEADWAY("haby.subscriptions.headway"),
    IMPULSE("haby.subscriptions.impulse"),
    APPS_FLYER("haby.appsflyer.1342"),
}
