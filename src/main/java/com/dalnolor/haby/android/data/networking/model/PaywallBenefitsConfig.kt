/*
 * Fixed title, replaceable subtitle and a replaceable list of PaywallBenefitsItem entries.
 */
package com.dalnolor.haby.android.data.networking.model

data class PaywallBenefitsConfig  (
    val title: String,
    var subtitle: String,
    var items: List<PaywallBenefitsItem>,
)
