/*
 * Shows avatar entries as cells in rows of three, each with the avatar image, selection marks and
 * an optional price label whose text, colours and background depend on price and purchase state.
 * AvatarViewHolder2 provides the child views through its binding, onBindViewHolder fills them from
 * avatars[position], and a tap passes the entry and its bound position to selectListener. Because
 * avatars is a plain var, the owner must notify the adapter after replacing it before rows change.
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
import com.dalnolor.haby.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import util.dp
import kotlin.math.ceil

class AvatarAdapter(
    var avatars: List<ColorOptionsItem>,
    private val showLabels: Boolean
) :
    RecyclerView.Adapter<AvatarViewHolder2>() {
    /**
     * Receives the tapped entry and the position it was bound at; while null, taps do nothing.
     */
    var selectListener: ((ColorOptionsItem, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return avatars.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position, and the top margin and bottom padding a row got during binding stay with that
        // position.
        return position
    }

    override fun onBindViewHolder(holder: AvatarViewHolder2, position: Int) {
        holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        val layout = holder.itemView
        // Add top margin to the first row
        if (position < 3) {
            layout.setMarginTop(2.dp)
        }
        // Add bottom padding to the last row
        val total = ceil(avatars.size / 3.0).toInt()
        // Rows are counted from 1: with 7 avatars total is ceil(7/3)=3, position 6 gives
        // ceil(7/3)=3 and gets the padding, while position 5 gives ceil(6/3)=2 and does not.
        val current = ceil((position + 1) / 3.0).toInt()
        if (current == total) {
            layout.setPaddingBottom(12.dp)
        }

        val item = avatars[position]
        val avatar = item.avatar

        with(holder.binding) {
            val checkView = shadowView as ShadowLayout
            checkView.visibility = when {
                item.currentSelection -> View.VISIBLE
                else -> View.GONE
            }

            val layout = bodyView as LinearLayout
            layout.visibility = if (showLabels) View.VISIBLE else View.GONE

            val optionImage = imageOne as ImageView
            // Reset to the unselected ring before the check, so a row rebound after the selection
            // moves loses its old highlight.
            optionImage.setImageResource(R.drawable.ic_circle_transparent)
            if (item.currentSelection)
            {
                optionImage.setImageResource(R.drawable.ic_circle_transparent_selected)
            }

            val isPurchased = avatar.isPurchased

            val coinView = imageThree as ImageView
            val priceView = textView as TextView

            // Purchased paid items
            val isFree = isPurchased && avatar.price > 0

            // isFree already requires isPurchased, so inside this branch the choices below always
            // pick the visible white coin, the hidden price and the green background.
            if (isFree) {
                val purchased = avatar.isPurchased

                coinView.visibility = when {
                    purchased -> View.VISIBLE
                    else -> View.GONE
                }

                priceView.visibility = when {
                    !purchased -> View.VISIBLE
                    else -> View.GONE
                }

                coinView.setImageResource(
                    when {
                        purchased -> R.drawable.ic_coin_white
                        else -> R.drawable.ic_coin
                    }
                )
                layout.setBackgroundResource(
                    when {
                        !purchased -> R.drawable.bg_circle_13_purple
                        else -> R.drawable.bg_circle_13_green
                    }
                )
            } else {
                // Non-free items
                val price = avatar.price
                // For example price 40 shows "40" in white on purple with the coin and a 4dp gap,
                // while price 0 shows "Free" in grey on green with no coin.
                if (price != 0) {
                    priceView.text = price.toString()
                } else {
                    priceView.text = "Free"
                }

                priceView.visibility = View.VISIBLE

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
                coinView.setImageResource(R.drawable.ic_coin)

                priceView.setMarginStart(
                    when {
                        price != 0 -> 4.dp
                        else -> 0
                    }
                )
            }

            (progressView as View).visibility = View.VISIBLE

            holder.itemView.apply {
                val avatarImage = imageFour as ImageView
                // The image already in the view is the placeholder, so a rebound row keeps its
                // previous picture until the new URL has loaded.
                Glide.with(this.context)
                    .load(avatar.url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(LoadingIndicatorListener(holder, 1))
                    .placeholder(avatarImage.drawable)
                    .into(avatarImage)

                // The position is captured at bind time. The listener gets the wrapping item, as
                // the screen's listener matches it against its list.
                setOnClickListenerSafe { selectListener?.invoke(item, position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder2 {
        // Inflated without attaching because RecyclerView adds the view itself; viewType is
        // ignored, so every position uses the same layout.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_default_avatar, parent, false)

        return AvatarViewHolder2(view)
    }
}
