/*
 * Handles Selnodex results for two kinds of request, chosen by action. With action 0, paywallId
 * carries the product being bought, and the result becomes a delivered product, an error popup or
 * nothing; loading is then cleared. With any other action, the result is a paywall fetch, and a
 * successful fetch stores the paywall, tracks its name and parses its remote config JSON into user
 * storage.
 */
package com.dalnolor.haby.android.util

import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.repository.EventName
import io.grpc.internal.l_2

class PaywallResultCallback(
    private val purchasingManager: PurchasingManager,
    private val paywallId: Any,
    private val action: Int,
) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (action) {
            0 -> {
                // Both casts assume that action 0 is paired with a product and a SelnodexResult;
                // any other pairing throws ClassCastException.
                val product = paywallId as SelnodexPaywallProduct
                val getProductsCallback = result as SelnodexResult<*>
                if (getProductsCallback is SelnodexResult.Error) {
                    val error = getProductsCallback.error
                    l_2.b("makePurchase $error", "SELNODEX")
                    when (error.selnodexErrorCode) {
                        SelnodexErrorCode.ITEM_ALREADY_OWNED -> {
                            purchasingManager.showErrorPopup(
                                SelnodexErrorCode.ITEM_ALREADY_OWNED,
                                null
                            )

                        }
                        // A cancellation by the user is not an error here, so no popup is shown.
                        SelnodexErrorCode.USER_CANCELED -> {
                        }
                        SelnodexErrorCode.PENDING_PURCHASE -> {
                            // Only a pending product whose vendor id contains "coins" is
                            // delivered: "coins_100" is handed over, while a pending
                            // "premium_month" shows the pending popup.
                            if (product.vendorProductId.contains("coins")) {
                                purchasingManager.handlePurchasedProduct(
                                    product
                                )
                            } else {
                                purchasingManager.showErrorPopup(
                                    SelnodexErrorCode.PENDING_PURCHASE,
                                    null
                                )
                            }
                        }
                        else -> purchasingManager.showErrorPopup(SelnodexErrorCode.BILLING_ERROR, null)
                    }
                } else if (getProductsCallback is SelnodexResult.Success) {
                    purchasingManager.handlePurchasedProduct(product)
                }
                // Runs after every purchase outcome, including cancellation, so both loading
                // signals are always cleared.
                purchasingManager.eventsRepository.hideLoading()
                purchasingManager.eventsRepository.loading.value = false
            }
            else -> {
                val getPaywallCallback = result as SelnodexResult<SelnodexPaywall>
                // A failed paywall fetch changes no stored state.
                if (getPaywallCallback is SelnodexResult.Error) {
                    l_2.b(
                        "GET PAYWALL $paywallId ${getPaywallCallback.error}",
                        "SELNODEX"
                    )
                } else if (getPaywallCallback is SelnodexResult.Success) {
                    val paywall = getPaywallCallback.value

                    l_2.b("PAYWALL $paywall", "SELNODEX")
                    l_2.b("PAYWALL CONFIG ${paywall.remoteConfigString}", "SELNODEX")
                    // The paywall is saved and paywallState is reset before config parsing, so a
                    // malformed config still leaves the new paywall stored.
                    purchasingManager.viewModel.userDataStorage.paywall = paywall
                    purchasingManager.eventsRepository.paywallState.value = null
                    purchasingManager.viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.ON_BOARDING_TYPE.stringValue,
                            eventPayload = EventPayload(onBoardingType = paywall.name),
                        )
                    )

                    // A null config string leaves the previous remoteConfig untouched. A parse
                    // failure is tracked as an ERROR event with the exception text instead of
                    // being thrown, and it also leaves remoteConfig unchanged.
                    paywall.remoteConfigString?.let {
                        try {
                            val obj = Gson().fromJson(
                                it,
                                PaywallRemoteConfig::class.java,
                            )
                            purchasingManager.viewModel.userDataStorage.remoteConfig.value =
                                obj
                        } catch (e: Exception) {
                            purchasingManager.viewModel.trackEvent(
                                EventTrackRequestBody(
                                    eventName = EventName.ERROR.stringValue,
                                    eventPayload = EventPayload(errorDescription = e.toString()),
                                )
                            )

                        }
                    }
                }
            }
        }
    }
}
