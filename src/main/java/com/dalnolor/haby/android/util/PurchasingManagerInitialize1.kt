/*
 * Starts buying a paywall product. With no stored user id it clears the loading state and the
 * in-progress flag, then stops. With a positive id it shows loading, sets the flag and calls
 * Selnodex.makePurchase with a PaywallResultCallback.
 */
package com.dalnolor.haby.android.util

import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct

class PurchasingManagerInitialize1(val manager: PurchasingManager) : (SelnodexPaywallProduct) -> Unit {

    override fun invoke(product: SelnodexPaywallProduct) {
        val userId = manager.viewModel.userDataStorage.getUserId()
        if (userId == null) {
            manager.eventsRepository.hideLoading()
            manager.eventsRepository.purchaseInProgress.value = false
            return
        }
        if (userId > 0) {
            manager.eventsRepository.showLoading(false)
            manager.eventsRepository.purchaseInProgress.value = true
            Selnodex.makePurchase(activity = manager.activity, product = product, callback = PaywallResultCallback(manager, product, 0))
        }
    }
}
