/*
 * Function object that passes a product and its optional result callback straight to
 * PurchasingManager.purchaseProduct.
 */
package com.dalnolor.haby.android.util

import com.selnodex.models.SelnodexPaywallProduct

class PurchasingManagerInitialize2(val manager: PurchasingManager) : (SelnodexPaywallProduct, ((Boolean) -> Unit)?) -> Unit {

    override fun invoke(product: SelnodexPaywallProduct, onResult: ((Boolean) -> Unit)?) {
        manager.purchaseProduct(product, onResult)
    }
}
