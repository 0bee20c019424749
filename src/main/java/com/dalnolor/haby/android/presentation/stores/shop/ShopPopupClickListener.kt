/*
 * Routes shop popup clicks by action: 0 dismisses it, 1 opens the time offer marked as coming from
 * the shop, and any other value calls onShowPro if set.
 */
package com.dalnolor.haby.android.presentation.stores.shop

import android.view.View
import com.dalnolor.haby.android.presentation.stores.TimeOfferPopup

// One listener for several popup buttons; action selects which button it serves.
class ShopPopupClickListener(val popup: ShopPopup, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> popup.dismissAllowingStateLoss()
            1 -> TimeOfferPopup().apply {
                sourceType = TimeOfferPopup.SourceTypes.SHOP
            }.show(popup.childFragmentManager, "javaClass")
            else -> popup.mainViewModel.onShowPro?.invoke()
        }
    }
}
