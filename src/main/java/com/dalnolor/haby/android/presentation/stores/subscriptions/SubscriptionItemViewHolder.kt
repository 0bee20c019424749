/*
 * Common base for subscription rows. It lets SubscriptionsAdapter bind any kind of row with one
 * call that passes the full list, the row's item, the selected ID and the click callback.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig

abstract class SubscriptionItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    abstract fun bind(
        items: List<PaywallItemRemoteConfig>,
        item: PaywallItemRemoteConfig,
        selectedItemId: String?,
        onItemClick: ((PaywallItemRemoteConfig) -> Unit)?
    )
}
