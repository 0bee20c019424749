/*
 * Shows colour options as cells with each colour's image for the pose at poseIndex and, for priced
 * colours, a price label. onBindViewHolder reads avatars[position], loads the pose image with
 * Glide and decides label visibility from price and purchase state. A tap passes the entry and its
 * position to selectListener. The owner must notify the adapter after changing avatars or
 * poseIndex.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import util.dp

class ColorOptionsAdapter(
    var avatars: List<ColorOptionsItem>,
    private val showLabels: Boolean
) :
    RecyclerView.Adapter<AvatarViewHolder>() {
    var selectListener: ((ColorOptionsItem, Int) -> Unit)? = null
    /**
     * Index into every colour's poses, read only during binding, so rows show a new pose only once
     * rebound. It must be in range for each colour that has poses, while a colour with null poses
     * gets a null URL.
     */
    var poseIndex: Int = 0

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = this.avatars[position].avatar
        val poses = item.poses
        val url = poses?.get(poseIndex)?.url

        with(holder.binding) {
            val layout = layout as LinearLayout
            layout.visibility = if (showLabels) View.VISIBLE else View.GONE

            // Purchased paid items
            val isFree = this@ColorOptionsAdapter.avatars[position].avatar.isPurchased
                    && item.price > 0
            // item is the same entry checked above, so isPurchased is true here and the label is
            // always hidden for a purchased colour with a positive price.
            if (isFree) {
                val isPurchased = item.isPurchased
                layout.visibility = when {
                    // Show non purchased
                    !isPurchased -> View.VISIBLE
                    // Hide purchased
                    else -> View.GONE
                }
            } else {
                // Non-free items
                val price = item.price
                // A nonzero price shows the label, for example 25 as "25" in white on purple with
                // the coin and a 4dp gap; a price of 0 hides it.
                if (price != 0) {
                    layout.visibility = View.VISIBLE

                    val coinView = actionView as ImageView
                    val priceView = titleText as TextView

                    priceView.visibility = View.VISIBLE

                    priceView.text = when {
                        price != 0 -> price.toString()
                        else -> "Free"
                    }

                    layout.setBackgroundResource(
                        when {
                            price != 0 -> R.drawable.bg_circle_13_purple
                            else -> R.drawable.bg_circle_13_green
                        }
                    )

                    priceView.setTextColorRes(
                        when {
                            price != 0 -> R.color.white_1
                            else -> R.color.grey_9
                        }
                    )

                    coinView.visibility = when {
                        price != 0 -> View.VISIBLE
                        else -> View.GONE
                    }

                    priceView.setMarginStart(
                        when {
                            price != 0 -> 4.dp
                            else -> 0
                        }
                    )
                } else {
                    // Hide free
                    layout.visibility = View.GONE
                }
            }

            progress.visibility = View.VISIBLE

            holder.itemView.apply {
                val iconView = icon as ImageView
                // The current drawable is the placeholder, so switching poseIndex swaps images
                // without a blank frame.
                Glide.with(this.context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(LoadingIndicatorListener(holder, 0))
                    .placeholder(iconView.drawable)
                    .into(iconView)

                // avatars is read when the tap happens, not at bind time, so the listener gets
                // whatever entry the current list holds at the bound position.
                setOnClickListenerSafe { selectListener?.invoke(avatars[position], position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // Inflated without attaching because RecyclerView adds the view; every position shares
        // this layout despite having distinct view types.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_avatar_color, parent, false)

        return AvatarViewHolder(view)
    }
}
