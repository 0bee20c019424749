// Stand-in for the Selnodex billing SDK's profile model (not served here): the access levels and one-time purchases
// the app reads.
package com.selnodex.models

class SelnodexProfile(
    val accessLevels: Map<String, AccessLevel> = emptyMap(),
    val nonSubscriptions: Map<String, List<NonSubscription>> = emptyMap(),
) {
    class AccessLevel(
        val isActive: Boolean,
        val expiresAt: String? = null,
        val isLifetime: Boolean = false,
        val willRenew: Boolean = false,
        val activeIntroductoryOfferType: String? = null,
        val vendorProductId: String = "",
    )

    class NonSubscription(val vendorProductId: String, val isRefund: Boolean)
}
