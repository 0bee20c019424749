package com.applovin.impl.mediation.debugger.ui.adapters

import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import helpers.showToast

/**
 * The subscription popup's answer to a paywall's products (kind 7, the one kind the app builds): the paywall's
 * configured items that the store sells are shown, each with its product; without products the popup closes.
 */
class g_2(
    private val remoteConfig: PaywallRemoteConfig,
    private val popup: SubscriptionsPopup,
    private val products: ArrayList<SelnodexPaywallProduct>,
    private val paywall: SelnodexPaywall,
    private val kind: Int,
) : ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>> {

    override fun onResult(result: SelnodexResult<List<SelnodexPaywallProduct>>) {
        when (result) {
            is SelnodexResult.Success -> {
                products.addAll(result.value)
                val items = ArrayList<PaywallItemRemoteConfig>()
                remoteConfig.items.forEach { item ->
                    products.firstOrNull { it.vendorProductId == item.id || item.id == null }?.let {
                        item.product = it
                        items += item
                    }
                }
                remoteConfig.items = items
                popup.initUI(remoteConfig, paywall.name)
            }
            is SelnodexResult.Error -> {
                popup.requireActivity().showToast("Product is unavailable")
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
