/*
 * Holds a coin paywall's title and its reassignable list of item configs.
 */
package com.dalnolor.haby.android.data.networking.model

data class PaywallCoinRemoteConfig(
    val title: String,
    var items: List<PaywallCoinItemRemoteConfig>,
)
