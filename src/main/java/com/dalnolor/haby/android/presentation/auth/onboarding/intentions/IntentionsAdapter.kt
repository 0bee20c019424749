/*
 * Binds a list of UserGoalSchema entries into RecyclerView rows that all use one layout. Each
 * holder gets the adapter-wide AdapterType, which shapes the row. AGE rows hide the icon and
 * centre the title, TIME rows show a checkbox that mirrors isSelected, and all other rows load the
 * icon. On each bind, the selection state picks the background, border and title colours. A click
 * hands the item captured at bind time to onItemClick. The items list is public and mutable, so
 * callers that replace it must notify the adapter.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke

class IntentionsAdapter(
    var items: List<UserGoalSchema>,
    private val adapterType: AdapterType,
    private val onItemClick: ((UserGoalSchema) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class AdapterType {
        INTENTIONS,
        AGE,
        TIME,
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the item that sits in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position is its own view type, so a holder built for position 3 is only reused for
     * position 3.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates IntentionViewHolder.
        holder as IntentionViewHolder

        val item = items[position]

        holder.binding.apply {
            textTitle.text = item.title
            if (holder.adapterType == AdapterType.AGE) {
                image.visibility = View.GONE
                textTitle.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                image.loadImage(item.icon)
            }

            if (holder.adapterType == AdapterType.TIME) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = item.isSelected
            }

            // For example, a selected row gets a vibrantMint fill, a borderColor stroke and teal
            // text, while an unselected row gets eggShell, faintGrey and grey.
            val backgroundColor = if (item.isSelected) {
                R.color.vibrantMintColor
            } else {
                R.color.eggShellColor
            }
            val borderColor = if (item.isSelected) {
                R.color.borderColor
            } else {
                R.color.faintGreyColor
            }
            val titleColor = if (item.isSelected) {
                R.color.tealColor
            } else {
                R.color.greyColor
            }

            root.setRippleColor(backgroundColor, color = null)
            // The stroke width comes from the size_0_5_dp dimension and is cut to whole pixels by
            // toInt truncation.
            root.setRippleStroke(
                borderColor,
                holder.rootView.context.resources.getDimension(R.dimen.size_0_5_dp).toInt(),
                colorInt = null,
            )

            textTitle.setTextColor(holder.rootView.context.resources.getColor(titleColor))

            holder.rootView.setOnClickListenerSafe {
                // Passes the item bound at bind time.
                onItemClick?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.intentions_item, parent, false)
        return IntentionViewHolder(rootView = view, adapterType = adapterType)
    }
}
