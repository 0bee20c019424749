/*
 * Cancel action for the result sheet: it dismisses the dialog, then reports false, without
 * retrying any purchase.
 */
package com.dalnolor.haby.android.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class PurchasingManagerShowPurchaseResultPopup6(val dialog: BottomSheetDialog, val onResult: ((Boolean) -> Unit)?) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        onResult?.invoke(false)
    }
}
