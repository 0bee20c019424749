/*
 * Loads the paywall, choosing its id from a promo expiration time stored in epoch seconds.
 */
package com.dalnolor.haby.android.util

import com.selnodex.Selnodex
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType

class PurchasingManagerInitialize6(val manager: PurchasingManager) : () -> Unit {

    override fun invoke() {
        // A missing key reads as 0, which is never later than now, so the fixed id is chosen; an
        // expiration of 1700 with a current time of 1600 selects the promo paywall.
        val promoExpirationTime = manager.viewModel.userDataStorage.prefs.getInt("38.the.app.promo.link.expiration.time", 0)
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        // While the promo link is still valid, the AppsFlyer paywall is used
        val paywallId = if (promoExpirationTime > currentTime) PaywallType.APPS_FLYER.stringValue else "haby.subscriptions.1342"
        Selnodex.getPaywall(paywallId, callback = PaywallResultCallback(manager, paywallId, 1))
    }
}
