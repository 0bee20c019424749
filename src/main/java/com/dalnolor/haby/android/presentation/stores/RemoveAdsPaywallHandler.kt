package com.dalnolor.haby.android.presentation.stores

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dalnolor.haby.android.R
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

/**
 * The remove-ads paywall's answer: its products are loaded and the first one is offered. A paywall or product
 * list that fails, or holds no product, shows a message and closes the dialog.
 */
internal fun paywallHandler(dialog: RemoveAdsPaywallDialog) = ResultCallback<SelnodexResult<SelnodexPaywall>> { result ->
    if (result is SelnodexResult.Success) {
        val paywall = result.value
        Selnodex.getPaywallProducts(paywall) { products ->
            val product = (products as? SelnodexResult.Success)?.value?.firstOrNull()
            if (product == null) {
                Toast.makeText(dialog.requireContext(), "Product is unavailable", Toast.LENGTH_SHORT).show()
                dialog.dismissAllowingStateLoss()
                return@getPaywallProducts
            }
            dialog.selectedProduct = product
            dialog.binding.fourthView.visibility = View.VISIBLE
            dialog.binding.thirdView.visibility = View.GONE
            (dialog.binding.fifthView as TextView).text =
                dialog.getString(R.string.remove_ads_subtitle).format(product.price.localizedString)
            // The paywall counts as shown once a product is on screen.
            Selnodex.logShowPaywall(paywall)
        }
    } else {
        Toast.makeText(dialog.requireContext(), "Product is unavailable", Toast.LENGTH_SHORT).show()
        dialog.dismissAllowingStateLoss()
    }
}
