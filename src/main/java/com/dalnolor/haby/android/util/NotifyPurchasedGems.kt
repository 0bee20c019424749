package com.dalnolor.haby.android.util

import com.selnodex.errors.SelnodexErrorCode
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotifyPurchasedGemsRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName
import io.grpc.internal.AdaptyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reports the purchase, refreshes statistics and clears the pending product. It then always tracks
 * COINS_BUY_CLICK with "success" or "error".
 */
suspend fun PurchasingManager.notifyPurchasedGems(gemsAmount: Int, pendingProduct: PendingGemsProduct) {
    var purchaseResult = "success"
    try {
        analyticsLazy.value.notifyPurchasedGems(NotifyPurchasedGemsRequestBody(gemsAmount))
        val statistics = (repositoryLazy.value.accountRepository as AccountRepositoryImpl).fetchStatistics()
        store.statistics.value = statistics
        // Cleared only after statistics load, so a failure above leaves the pending product
        // stored.
        store.prefs.edit().putString("38.the.app.pending.gems.product", null).commit()
        val toValue = statistics.coins.value.toString()
        // The popup is posted to the main thread whatever dispatcher this suspend call runs on.
        GlobalScope.launch(Dispatchers.Main) {
            showGemsPurchaseSuccessPopup(this@notifyPurchasedGems, pendingProduct.productName, toValue)
        }
    } catch (e: Exception) {
        eventsRepository.resetPurchaseState()
        AdaptyLogger.log("updatePurchaseState ERROR $e", "SELNODEX")
        // The retry button calls the notifyPurchasedGems overload with no arguments.
        showErrorPopup(SelnodexErrorCode.BILLING_ERROR) {
            notifyPurchasedGems()
        }
        purchaseResult = "error"
    }
    // Runs after both the success and failure paths, so every attempt is tracked.
    val eventPayload = EventPayload(
        product_name = pendingProduct.vendorProductId,
        active = (if (viewModel.userPreferences.isPro()) "active" else "not active"),
        result = purchaseResult,
    )
    val eventTrackRequestBody = EventTrackRequestBody(
        event_name = EventName.COINS_BUY_CLICK.stringValue,
        event_payload = eventPayload
    )
    viewModel.trackEvent(eventTrackRequestBody)
}
