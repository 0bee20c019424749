/*
 * Closes the popup with a true result, but only when the user storage reports pro status;
 * otherwise it does nothing.
 */
package com.dalnolor.haby.android.presentation.stores

internal class PopupTopicPurchaseDismissAction(
    private val popup: PopupTopicPurchase,
) : () -> Unit {
    override fun invoke() {
        if (popup.viewModel.userDataStorage.isPro()) {
            popup.onResult?.invoke(true)
            popup.dismissAllowingStateLoss()
        }
    }
}
