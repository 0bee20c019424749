/*
 * Forwards a tap on a subscription row to the screen's callback, together with the paywall item
 * the row shows; a holder creates one of these on each bind, tagged with its kind.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig

// clickType tells which kind of subscription holder created the listener
class ItemClickListener(
    val callback: ((PaywallItemRemoteConfig) -> Unit)?,
    val item: PaywallItemRemoteConfig,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Every clickType, including values outside the three constants, ends in the same call,
        // and a null callback makes the tap do nothing.
        when (clickType) {
            TYPE_PRODUCT -> {
                callback?.invoke(item)
            }
            TYPE_COMPACT -> {
                callback?.invoke(item)
            }
            TYPE_DETAILED -> {
                callback?.invoke(item)
            }
            else -> {
                callback?.invoke(item)
            }
        }
    }

    companion object {
        const val TYPE_PRODUCT = 0
        const val TYPE_COMPACT = 1
        const val TYPE_DETAILED = 2
    }
}
