// Stand-in for the Selnodex billing SDK's product models (not served here): a store product of a paywall, its price
// and its subscription offer, as the app reads them.
package com.selnodex.models

import java.math.BigDecimal

class SelnodexPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails? = null,
) {
    class Price(val amount: BigDecimal, val currencyCode: String, val localizedString: String)

    class SubscriptionDetails(
        val introductoryOfferEligibility: SelnodexEligibility,
        val introductoryOfferPhases: List<SelnodexProductDiscountPhase>,
        val localizedSubscriptionPeriod: String? = null,
    )
}

enum class SelnodexEligibility { ELIGIBLE, INELIGIBLE }

class SelnodexProductDiscountPhase(
    val price: SelnodexPaywallProduct.Price,
    val paymentMode: PaymentMode,
    val subscriptionPeriod: SelnodexProductSubscriptionPeriod,
    val localizedSubscriptionPeriod: String? = null,
) {
    enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT }
}

class SelnodexProductSubscriptionPeriod(val numberOfUnits: Int)
