/*
 * Confirm action for the purchase result sheet: it reports true to the optional callback, then
 * dismisses the dialog.
 */
package com.dalnolor.haby.android.util

import com.google.android.material.bottomsheet.BottomSheetDialog

class PurchasingManagerShowPurchaseResultPopup4(val dialog: BottomSheetDialog, val onResult: ((Boolean) -> Unit)?) : () -> Unit {

    override fun invoke() {
        onResult?.invoke(true)
        dialog.dismiss()
    }
}
