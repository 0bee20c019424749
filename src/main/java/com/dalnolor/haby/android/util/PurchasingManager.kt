package com.dalnolor.haby.android.util

import app.account.AccountStateHolder
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.selnodex.Selnodex
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Joins the billing SDK to the app for MainActivity: profile changes reach the server and the preferences through
 * the subscription view model, and the subscription offer opens from anywhere through the events repository.
 */
class PurchasingManager(
    val activity: MainActivity,
    val viewModel: SubscriptionViewModel,
    val eventsRepository: GlobalEventsRepository,
) : KoinComponent {

    // Each read resolves from Koin's root scope.
    val accountState: AccountStateHolder by inject()
    val preferences: UserPreferences by inject()

    /** Listens for billing profile changes; MainActivity calls it again on every widget update. */
    fun configureListeners() {
        Selnodex.setOnProfileUpdatedListener(ProfileUpdateListener(this))
        eventsRepository.showPro = ::showProCheckoutPopup
    }

    fun showProPopup(): SubscriptionsPopup? {
        // Pro users still see a popup, but null is returned because no SubscriptionsPopup was
        // shown.
        if (viewModel.userDataStorage.isPro()) {
            val popup = SubscriptionActivatedPopup()
            popup.show(activity.supportFragmentManager, "javaClass")
            return null
        }
        val popup = SubscriptionsPopup()
        popup.show(activity.supportFragmentManager, "javaClass")
        return popup
    }

    fun showProCheckoutPopup(gems: Boolean, purchaseInProgress: Boolean): SubscriptionsPopup? {
        // Pro users get no popup and a null result, so callers must handle null.
        if (viewModel.userDataStorage.isPro()) {
            return null
        }
        val popup = SubscriptionsPopup()
        popup.showAllItems = gems
        popup.purchaseInProgress = purchaseInProgress
        popup.show(activity.supportFragmentManager, "javaClass")
        return popup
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
