/*
 * Describes one remotely configured paywall option: display texts, optional discount and
 * price-divider settings, and a SelnodexPaywallProduct kept in a var so it can be replaced.
 */
package com.dalnolor.haby.android.data.networking.model

import com.selnodex.models.SelnodexPaywallProduct

data class PaywallItemRemoteConfig(
    val id: String?,
    val icon: String,
    val title: String,
    val description: String?,
    val discountLabel: Boolean?,
    val discountRelationId: String?,
    val discountMultiplier: Int?,
    val priceToWeekPriceDivider: Int?,
    val buttonLabel: String?,
    var product: SelnodexPaywallProduct,
)
