/*
 * Passes a successful purchase to the popup's onResult and dismisses the popup; false leaves it
 * open and unreported.
 */
package com.dalnolor.haby.android.presentation.stores

internal class PopupTopicPurchaseResultHandler(
    private val popup: PopupTopicPurchase,
) : (Boolean) -> Unit {
    override fun invoke(isPurchased: Boolean) {
        if (isPurchased) {
            popup.onResult?.invoke(true)
            popup.dismissAllowingStateLoss()
        }
    }
}
