/*
 * Function object that forwards its five arguments unchanged to
 * PurchasingManager.showPurchaseResultPopup; title and description are Int values, and description
 * may be null.
 */
package com.dalnolor.haby.android.util

import com.selnodex.models.SelnodexPaywallProduct

class PurchasingManagerInitialize3(val manager: PurchasingManager) : (Boolean, Int, Int?, SelnodexPaywallProduct, ((Boolean) -> Unit)?) -> Unit {

    override fun invoke(isGems: Boolean, title: Int, description: Int?, product: SelnodexPaywallProduct, onResult: ((Boolean) -> Unit)?) {
        manager.showPurchaseResultPopup(isGems = isGems, title = title, description = description, product = product, onResult = onResult)
    }
}
