package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup

class PurchasingManagerInitialize4(val manager: PurchasingManager) : (Boolean, Boolean) -> SubscriptionsPopup? {

    override fun invoke(gems: Boolean, purchaseInProgress: Boolean): SubscriptionsPopup? {
        // Pro users get no popup and a null result, so callers must handle null.
        if (manager.viewModel.userPreferences.isPro()) {
            return null
        }
        val popup = SubscriptionsPopup()
        popup.showAllItems = gems
        popup.purchaseInProgress = purchaseInProgress
        popup.show(manager.activity.supportFragmentManager, "javaClass")
        return popup
    }
}
