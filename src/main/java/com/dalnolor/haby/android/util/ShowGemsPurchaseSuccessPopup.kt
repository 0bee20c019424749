/*
 * Shows a fully expanded bottom sheet that announces a gem purchase, with a close button as its
 * only action.
 */
package com.dalnolor.haby.android.util

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

fun showGemsPurchaseSuccessPopup(manager: PurchasingManager, productName: String?, coinsAmount: String) {
    val dialog = BottomSheetDialog(manager.activity)
    dialog.setContentView(R.layout.layout_gems_purchase_success_popup)
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    dialog.setOnShowListener(TransparentBackgroundOnShowListener(dialog, 0))
    // findViewById returns null when the layout lacks the id, so each view is used through a safe
    // call.
    val buttonTop = dialog.findViewById<CustomButton>(R.id.buttonTop)
    val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
    val subtitleText = dialog.findViewById<TextView>(R.id.subtitleText)
    // With a product name, the title formats that name into a template; with null, a generic gems
    // title is used.
    if (productName != null) {
        textTitle?.text = String.format(format = manager.activity.resources.getString(R.string.purchase_result_with_product_name), productName)
    } else {
        textTitle?.text = manager.activity.resources.getString(R.string.you_just_got_gems)
    }
    // Shows the coin text exactly as passed in; NotifyPurchasedGems passes the refreshed
    // statistics coin value.
    subtitleText?.text = coinsAmount
    buttonTop?.setClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
