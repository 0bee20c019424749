/*
 * Shows the remote-config coin products as rows, each with a title, a price button and a
 * Glide-loaded icon, and reports the tapped item through onItemClicked. Rows are inflated from
 * view_coin_item, and their views come from the lookups cached in CoinItemViewHolder.
 */
package com.dalnolor.haby.android.presentation.stores

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class PaywallCoinAdapter(
    private val context: Context,
    private val errorPlaceholder: Drawable,
    private val items: ArrayList<PaywallCoinItemRemoteConfig>,
    private val onItemClicked: (PaywallCoinItemRemoteConfig) -> Unit,
) : RecyclerView.Adapter<CoinItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CoinItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // Each cast must match the view type CoinItemViewHolder found at that slot; a mismatch
        // throws ClassCastException at bind time.
        val titleView = binding.fifthView as TextView
        titleView.text = item.title

        val priceView = binding.firstView as CustomButton
        priceView.setLabel(item.product.price.localizedString)

        val imageView = binding.secondView as ImageView

        // If the icon fails to load, errorPlaceholder is shown; Priority.HIGH asks Glide to
        // schedule these requests ahead of normal ones.
        Glide.with(context)
            .load(item.icon)
            .priority(Priority.HIGH)
            .error(errorPlaceholder)
            .into(imageView)

        // The lambda captures this position's item, so a row rebound to new data reports its new
        // item.
        binding.asFrameLayout().setOnClickListenerSafe {
            onItemClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_coin_item, parent, false)
        return CoinItemViewHolder(view)
    }

    /**
     * The id is simply the position, so row 2 has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a holder created for one position is only reused
     * at that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
