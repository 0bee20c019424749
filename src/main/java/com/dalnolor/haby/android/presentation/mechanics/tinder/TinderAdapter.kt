/*
 * Feeds the swipeable card stack with one view per item. An item with a title is shown as title
 * text; an item without one is shown as a bitmap looked up by its image URL in the repository and
 * darkened with a black multiply filter. Both branches set the border drawable to the EMPTY level.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.android.data.repository.MechanicImagesRepository

class TinderAdapter(
    private val items: List<TinderItemEntity>,
    private val mechanicImagesRepository: MechanicImagesRepository
) : RecyclerView.Adapter<TinderItem>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the title branch clears the holder's bound flag and makes the title visible; the image
     * branch leaves both as they were.
     */
    override fun onBindViewHolder(holder: TinderItem, position: Int) {
        val item = items[position]

        item.title?.let {
            holder.bound = false
            holder.binding.textTitle.run {
                visibility = View.VISIBLE
                text = it
            }
            // The drawable level is the enum ordinal, so EMPTY gives level 0.
            holder.binding.imageBorder.background.level = TinderItemBorderStates.EMPTY.ordinal
        } ?: run {
            // The lookup only reads bitmaps the repository already holds and does no loading here.
            val bitmap = mechanicImagesRepository.bitmaps[item.imageUrl]
            holder.binding.imageContent.run {
                setImageBitmap(bitmap)
                setColorFilter(
                    holder.itemView.context.resources.getColor(R.color.black),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            holder.binding.imageBorder.background.level = TinderItemBorderStates.EMPTY.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TinderItem {
        return TinderItem(
            LayoutInflater.from(parent.context).inflate(
                R.layout.tinder_item,
                parent,
                false
            )
        )
    }

    /**
     * An item's id is its position, so ids follow positions in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder from one position
     * for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
