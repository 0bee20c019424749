/*
 * Closes the special-gift popup on a click, first invoking its open callback when the action is 0
 * and its dismiss callback for any other action.
 */
package com.dalnolor.haby.android.presentation.stores

import android.view.View

class SpecialGiftClickListener(
    private val popup: SpecialGiftPopup,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                popup.openCallback?.invoke()
                popup.dismissAllowingStateLoss()
            }
            else -> {
                popup.dismissCallback?.invoke()
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
