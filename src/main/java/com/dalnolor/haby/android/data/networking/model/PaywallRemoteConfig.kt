/*
 * Groups a paywall's texts, preselected item id, reassignable item list, benefits config and
 * optional time offer.
 */
package com.dalnolor.haby.android.data.networking.model

data class PaywallRemoteConfig(
    val title: String,
    val subtitle: String,
    val selectedId: String,
    var items: List<PaywallItemRemoteConfig>,
    val profileCardTitle: String,
    val profileCardSubtitle: String,
    val benefitsConfig: PaywallBenefitsConfig,
    val timeOffer: PaywallTimeOffer?,
)
