/*
 * Handles taps on subscription bottom-sheet buttons: mode 0 only dismisses the sheet, while any
 * other mode first invokes its optional onCloseListener and then dismisses.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View

class DialogClickListener(val dialog: SubscriptionBottomSheet, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.onCloseListener?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
