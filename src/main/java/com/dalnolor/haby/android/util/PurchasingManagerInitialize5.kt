package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup

class PurchasingManagerInitialize5(val manager: PurchasingManager) : () -> SubscriptionsPopup? {

    override fun invoke(): SubscriptionsPopup? {
        // Pro users still see a popup, but null is returned because no SubscriptionsPopup was
        // shown.
        if (manager.viewModel.userPreferences.isPro()) {
            val popup = SubscriptionActivatedPopup()
            popup.show(manager.activity.supportFragmentManager, "javaClass")
            return null
        }
        val popup = SubscriptionsPopup()
        popup.show(manager.activity.supportFragmentManager, "javaClass")
        return popup
    }
}
