/*
 * Shows a fixed list of paywall benefits, each row holding a title and an image picked for the
 * current light or dark theme. Rows are inflated from one layout into BenefitViewHolder, and each
 * bind only writes into the views the holder already resolved.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.PaywallBenefitsItem
import com.dalnolor.haby.android.presentation.extension.loadImageWithPlaceholder

class PaywallBenefitsAdapter(
    val items: List<PaywallBenefitsItem>,
    val isDarkTheme: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes the list directly, so position must be below items.size, which getItemCount
        // keeps true for RecyclerView's calls.
        val item = items[position]

        (holder as BenefitViewHolder).binding.let {
            (it.secondView as TextView).apply {
                text = item.title
            }

            (it.firstView as ImageView).apply {
                // The dark or light image URL is chosen on each bind from the theme flag given at
                // construction, so a theme change needs a new adapter.
                loadImageWithPlaceholder(
                    imageUrl = if (isDarkTheme) item.imageDark else item.imageLight,
                    imageView = this
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder built for one row is only reused for
        // that same row; onCreateViewHolder ignores viewType and inflates the same layout either
        // way.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.paywall_benefit_item, parent, false)
        val vh = BenefitViewHolder(v)
        return vh
    }

}
