/*
 * Binds a list of key facts into key_fact_item rows, each showing an icon, a title and a bookmark
 * icon that reflects item.isSaved. Each holder keeps a reference to this adapter, so
 * onBindViewHolder reads keyFactsType and the callbacks through it. In LESSON mode the share
 * button calls onItemClick with the row's item. The save button gets a ClickActionListener that
 * receives the item, this adapter and the row binding.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.presentation.custom.ClickActionListener
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

/**
 * items is the only data source: getItemCount and onBindViewHolder index it directly.
 */
class KeyFactsAdapter(
    val items: List<KeyFactSchema>,
    val onItemClick: ((item: KeyFactSchema) -> Unit)?,
    val onActionClick: (() -> Unit)?,
    val keyFactsType: KeyFactsType
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives every row its own type, so a pooled holder is only
     * ever rebound at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.key_fact_item,
                parent,
                false
            )
        // viewType is ignored, because every row inflates the same layout.
        return KeyFactsViewHolder(this, view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Smart cast; onCreateViewHolder only creates KeyFactsViewHolder instances.
        holder as KeyFactsViewHolder
        val item: KeyFactSchema = items[position]

        holder.bindingItem.apply {
            imageIcon.loadImage(item.icon)

            textTitle.text = item.title
            textTitle.setTextIsSelectable(false)
            // Posting queues another layout request after the current pass, so the title is
            // measured again with its new text.
            textTitle.post { textTitle.requestLayout() }

            // In any other mode the buttons keep their layout visibility and get no listeners, but
            // the bookmark icon below is still set.
            if (holder.adapter.keyFactsType == KeyFactsType.LESSON) {
                buttonShare.visibility = View.VISIBLE
                buttonSave.visibility = View.VISIBLE

                buttonShare.setOnClickListenerSafe {
                    holder.adapter.onItemClick?.invoke(item)
                }
                // The tap marks the key fact saved or unsaved, onActionClick then saves the marks, and the
                // icon follows item.isSaved.
                buttonSave.setOnClickListener(ClickActionListener(1, item, holder.adapter, this))
            }

            // Set on every bind: only true shows the saved icon, and any other value shows the
            // plain bookmark.
            buttonSave.setImageResource(
                when (item.isSaved) {
                    true -> R.drawable.ic_bookmark_saved
                    else -> R.drawable.ic_bookmark
                }
            )
        }
    }
}
