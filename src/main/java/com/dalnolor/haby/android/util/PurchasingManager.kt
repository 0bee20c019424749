package com.dalnolor.haby.android.util

import android.widget.TextView
import app.account.AccountStateHolder
import app.prefs.UserPreferences
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.api.PurchaseAPI as AnalyticsBridge
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexPaywallProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.selnodex.Selnodex
import org.koin.core.annotation.KoinInternal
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
    /** The purchase API, which coins bought in the store are reported to. */
    @OptIn(KoinInternal::class)
    val analyticsLazy: Lazy<AnalyticsBridge> = lazy(PurchasingManagerAnalyticsInject(getKoin().scopeRegistry.rootScope))

    /** The product of the last purchase started with a result callback, which the result popup's retry buys again. */
    var prevPurchaseProduct: SelnodexPaywallProduct? = null
    /** Hears whether the running purchase went through. */
    private var purchaseResult: ((Boolean) -> Unit)? = null

    init {
        eventsRepository.onPurchase = PurchasingManagerInitialize2(this)
        eventsRepository.purchaseProduct = PurchasingManagerInitialize1(this)
        eventsRepository.onLaunch = PurchasingManagerInitialize6(this)
    }

    /** Buys the product; onResult hears whether it went through. */
    fun purchaseProduct(product: SelnodexPaywallProduct, onResult: ((Boolean) -> Unit)?) {
        prevPurchaseProduct = product
        purchaseResult = onResult
        PurchasingManagerInitialize1(this)(product)
    }

    /**
     * A bought product: coins are reported to the server (kept as pending until it has them), a subscription is
     * confirmed to the learner and to the screen that started the purchase.
     */
    fun handlePurchasedProduct(product: SelnodexPaywallProduct) {
        if (product.vendorProductId.contains("coins")) {
            val pending = PendingGemsProduct(product.vendorProductId, product.vendorProductId)
            preferences.prefs.edit().putString(PENDING_GEMS_PRODUCT, Gson().toJson(pending)).commit()
            notifyPurchasedGems()
        } else {
            showPurchaseResultPopup(false, R.string.purchase_success_title, R.string.purchase_success_description, product, purchaseResult)
            purchaseResult = null
        }
    }

    /** Reports the coins of the pending product to the server, again after a failed report. */
    fun notifyPurchasedGems() {
        val pending = preferences.prefs.getString(PENDING_GEMS_PRODUCT, null)?.let { Gson().fromJson(it, PendingGemsProduct::class.java) } ?: return
        // The amount is the number the product id names, e.g. 100 for coins_100.
        val amount = pending.vendorProductId.filter { it.isDigit() }.toIntOrNull() ?: 0
        GlobalScope.launch(Dispatchers.Main) { notifyPurchasedGems(amount, pending) }
    }

    /** A failed purchase: the screen that started it hears so, and the learner sees why; onResult runs from the sheet's button. */
    fun showErrorPopup(error: SelnodexErrorCode, onResult: (() -> Unit)?) {
        purchaseResult?.invoke(false)
        purchaseResult = null
        showInAppPurchaseErrorPopup(this, error, onResult)
    }

    /** The sheet after a purchase: continue reports the result as true, closing it as false. */
    fun showPurchaseResultPopup(isGems: Boolean, title: Int, description: Int?, product: SelnodexPaywallProduct, onResult: ((Boolean) -> Unit)?) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(R.layout.layout_purchase_result_popup)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.findViewById<TextView>(R.id.textTitle)?.text = activity.getString(title)
        dialog.findViewById<TextView>(R.id.subtitleText)?.text =
            description?.let { activity.getString(it) } ?: product.price.localizedString
        dialog.findViewById<CustomButton>(R.id.buttonTop)?.setClickListener(PurchasingManagerShowPurchaseResultPopup4(dialog, onResult))
        dialog.findViewById<CustomButton>(R.id.buttonBottom)?.setClickListener(
            if (isGems) PurchasingManagerShowPurchaseResultPopup5(dialog, onResult, this) else PurchasingManagerShowPurchaseResultPopup6(dialog, onResult)
        )
        dialog.show()
    }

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

    companion object {
        const val PENDING_GEMS_PRODUCT = "38.the.app.pending.gems.product"
        const val PRODUCT_FULL_ACCESS_ID = "haby.full.access"
    }
}
