/*
 * Routes a click on either paywall button to the dialog's callbacks and then dismisses the dialog,
 * whether or not any callback is set.
 */
package com.dalnolor.haby.android.presentation.stores

import android.view.View

// Action 0 handles the leave button, any other value the remove-ads button
class DialogButtonClickListener(
    private val dialog: RemoveAdsPaywallDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onLeaveClick?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.onRemoveAdsClick?.invoke()
                // The product is forwarded only when one was selected; with none, the dialog still
                // closes.
                dialog.selectedProduct?.let {
                    dialog.paywallConfig.onProductSelected?.invoke(it)
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
