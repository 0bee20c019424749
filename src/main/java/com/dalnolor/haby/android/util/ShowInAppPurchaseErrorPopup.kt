/*
 * Shows an expanded bottom sheet for a Selnodex purchase error, mapping the error code to a title,
 * an image and a top-button label. Its show and dismiss listeners receive the manager. Only the
 * top button calls onResult, and it does so after dismissing the sheet.
 */
package com.dalnolor.haby.android.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnodex.errors.SelnodexErrorCode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

fun showInAppPurchaseErrorPopup(manager: PurchasingManager, error: SelnodexErrorCode, onResult: (() -> Unit)?) {
    val dialog = BottomSheetDialog(manager.activity)
    dialog.setContentView(R.layout.layout_in_app_purchase_error_popup)
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    dialog.setOnShowListener(BottomSheetShowListener(manager, dialog))
    dialog.setOnDismissListener(BottomSheetDismissListener(manager))
    val buttonTop = dialog.findViewById<CustomButton>(R.id.buttonTop)
    val buttonBottom = dialog.findViewById<CustomButton>(R.id.buttonBottom)
    val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
    val image = dialog.findViewById<ImageView>(R.id.image)
    // The label stays "ok" for the pending and already-owned cases; only other errors switch it to
    // "cancel".
    var buttonLabelResId = R.string.ok
    // Declared without a value, so Kotlin requires every branch of the when below to assign it
    // exactly once.
    val imageResId: Int
    // For example, ITEM_ALREADY_OWNED yields the already-owned title, the alert image and the ok
    // label; any code not listed falls to the general error branch.
    val titleResId = when (error) {
        SelnodexErrorCode.PENDING_PURCHASE -> {
            buttonBottom?.visibility = View.GONE
            imageResId = R.drawable.firstitem
            R.string.in_app_purchase_error_pending_purchase
        }
        SelnodexErrorCode.ITEM_ALREADY_OWNED -> {
            buttonBottom?.visibility = View.GONE
            imageResId = R.drawable.alert
            R.string.in_app_purchase_error_item_already_owned
        }
        else -> {
            buttonBottom?.visibility = View.GONE
            imageResId = R.drawable.error
            buttonLabelResId = R.string.cancel
            R.string.in_app_purchase_error_general
        }
    }
    textTitle?.text = manager.activity.resources.getString(titleResId)
    image?.setImageResource(imageResId)
    buttonTop?.setLabelResourceId(buttonLabelResId)
    buttonTop?.setClickListener {
        dialog.dismiss()
        onResult?.invoke()
    }
    buttonBottom?.setLabelResourceId(R.string.cancel)
    buttonBottom?.setClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
