package com.dalnolor.haby.android.util

import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.selnodex.Selnodex

/**
 * Joins the billing SDK to the app for MainActivity: profile changes reach the server and the preferences through
 * the subscription view model.
 */
class PurchasingManager(
    val activity: MainActivity,
    val viewModel: SubscriptionViewModel,
    val eventsRepository: GlobalEventsRepository,
) {

    /** Listens for billing profile changes; MainActivity calls it again on every widget update. */
    fun configureListeners() {
        Selnodex.setOnProfileUpdatedListener(ProfileUpdateListener(this))
    }

    /**
     * Each constant wraps a paywall id string. Code compares by stringValue, not by constant name.
     */
    enum class PaywallType(val stringValue: String) {
        DEFAULT("haby.subscriptions.tier1"),
        HEADWAY("haby.subscriptions.headway"),
        IMPULSE("haby.subscriptions.impulse"),
        APPS_FLYER("haby.appsflyer.1342"),
    }
}
