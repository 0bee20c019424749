/*
 * Lists the paywall's subscription items and chooses one row layout and holder class for the whole
 * list from the paywall type string. Each bind passes the full list, the current selectedId and
 * the click callback to the holder, so a change to selectedId shows only on rows that are bound
 * again.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.android.util.PurchasingManager

class SubscriptionsAdapter(
    val items: List<PaywallItemRemoteConfig>,
    var selectedId: String?,
    val type: String,
    val onItemClick: ((PaywallItemRemoteConfig) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to SubscriptionItemViewHolder holds for every holder that onCreateViewHolder
        // returns.
        val item = items[position]

        (holder as SubscriptionItemViewHolder).bind(items, item, selectedId, onItemClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are not shared between positions;
        // viewType is not read when holders are created.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: SubscriptionItemViewHolder

        // A type that matches none of the named paywall types falls back to ProductViewHolder with
        // the default layout.
        if (type == PurchasingManager.PaywallType.HEADWAY.stringValue) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.subscription_item_headway, parent, false)
            vh = DetailedSubscriptionViewHolder(v)
        } else if (type == PurchasingManager.PaywallType.IMPULSE.stringValue) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.subscription_item_impulse, parent, false)
            vh = SubscriptionViewHolder(v)
        } else if (type == PurchasingManager.PaywallType.APPS_FLYER.stringValue) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.subscription_item_appsflyer, parent, false)
            vh = CompactSubscriptionViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.subscription_item, parent, false)
            vh = ProductViewHolder(v)
        }

        return vh
    }

    /**
     * Holders use the ordinals, 0 and 1, as background drawable levels.
     */
    enum class ItemStates {
        DEFAULT, SELECTED
    }
}
