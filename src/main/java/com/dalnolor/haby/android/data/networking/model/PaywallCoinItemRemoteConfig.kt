package com.dalnolor.haby.android.data.networking.model

import com.selnodex.models.SelnodexPaywallProduct

/**
 * Equality and hashCode include product, so they rely on SelnodexPaywallProduct's own equals.
 */
data class PaywallCoinItemRemoteConfig  (
    val id: String,
    val icon: String,
    val title: String,
    var product: SelnodexPaywallProduct
)
