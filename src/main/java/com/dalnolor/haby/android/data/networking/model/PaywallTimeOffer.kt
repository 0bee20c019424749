/*
 * Wraps the single subscription id referenced by a paywall's nullable timeOffer.
 */
package com.dalnolor.haby.android.data.networking.model

data class PaywallTimeOffer(val subscriptionId: String)
