/*
 * Retry action for the result sheet: it dismisses the dialog, reports false, then buys
 * prevPurchaseProduct again if one is set.
 */
package com.dalnolor.haby.android.util

import com.selnodex.models.SelnodexPaywallProduct
import com.google.android.material.bottomsheet.BottomSheetDialog

class PurchasingManagerShowPurchaseResultPopup5(val dialog: BottomSheetDialog, val onResult: ((Boolean) -> Unit)?, val manager: PurchasingManager) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        onResult?.invoke(false)
        manager.prevPurchaseProduct?.let {
            // The same onResult is passed on, so the new attempt can call it again.
            manager.purchaseProduct(product = it, onResult = onResult)
        }
    }
}
