/*
 * Finishes a gem purchase on the PurchasingManager. It reports the gem amount, reloads account
 * statistics into preferences, clears the stored pending product and shows a success popup. On any
 * exception it instead hides loading and shows a billing error popup whose action calls
 * notifyPurchasedGems() again. Either way it then tracks a coins-buy event whose status is
 * "success" or "error".
 */
package com.dalnolor.haby.android.util

import com.selnodex.errors.SelnodexErrorCode
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotifyPurchasedGemsRequestBody
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import com.dalnolor.haby.android.data.repository.EventName
import io.grpc.internal.l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun PurchasingManager.notifyPurchasedGems(gemsAmount: Int, pendingProduct: PendingGemsProduct) {
    var purchaseResult = "success"
    try {
        analyticsLazy.value.notifyPurchasedGems(NotifyPurchasedGemsRequestBody(gemsAmount))
        // If this fetch throws, the pending-product key below is never cleared, so it stays
        // stored.
        val statistics = (accountState.accountRepository as AccountRepositoryImpl).fetchStatistics()
        preferences.statistics.value = statistics
        preferences.prefs.edit().putString("38.the.app.pending.gems.product", null).commit()
        val toValue = statistics.coins.value.toString()
        // Android views must be built on the main thread, so the popup is launched on
        // Dispatchers.Main, with the coin count read beforehand.
        GlobalScope.launch(Dispatchers.Main) {
            showGemsPurchaseSuccessPopup(this@notifyPurchasedGems, pendingProduct.name, toValue)
        }
    } catch (e: Exception) {
        eventsRepository.hideLoading()
        l_2.b("updatePurchaseState ERROR $e", "SELNODEX")
        showErrorPopup(SelnodexErrorCode.BILLING_ERROR) {
            notifyPurchasedGems()
        }
        purchaseResult = "error"
    }
    val eventPayload = EventPayload(
        productId = pendingProduct.vendorProductId,
        proStatus = (if (viewModel.userDataStorage.isPro()) "active" else "not active"),
        status = purchaseResult,
    )
    val eventTrackRequestBody = EventTrackRequestBody(
        eventName = EventName.COINS_BUY_CLICK.stringValue,
        eventPayload = eventPayload
    )
    viewModel.trackEvent(eventTrackRequestBody)
}
