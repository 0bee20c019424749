/*
 * Lists saved key facts and runs an undoable removal per row. A row whose keyfact has
 * animationProgress set shows the removed layout and a countdown, and the countdown's callback
 * deletes it through onDelete, drops it from items and redraws the list. A tap on swipeLayout
 * cancels this and clears animationProgress. startRemoval does the same switch and countdown for a
 * holder passed in.
 */
package com.dalnolor.haby.android.presentation.profile.keyfacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.presentation.custom.ClickActionListener
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class SavedKeyfactAdapter(
    private val context: Context,
    var items: MutableList<KeyFactSchema>,
    private val topicNameFormattedString: String,
    private val onShareClicked: (KeyFactSchema) -> Unit,
    private val onDelete: (KeyFactSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
    override fun getItemCount() = items.size
    
    override fun getItemId(position: Int) = position.toLong()
    
    override fun getItemViewType(position: Int) = position
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val keyfact = items[position]
        (holder as KeyFactViewHolder).animator?.pause()
        holder.binding.run {
            title.text = keyfact.title
            // The format string takes the topic title, so for example "in %s" with "Sleep" gives
            // "in Sleep".
            subtitle.text = topicNameFormattedString.format(keyfact.topicTitle)
            loadImage(keyfact.icon, imageIcon)
            layoutRemovedKeyfact.isVisible = false
            layoutTopic.isVisible = true
            progressContainer.isVisible = false
        }
        // A non-null animationProgress marks a removal still pending, so rebinding the row shows
        // it again and calls startCountdown anew.
        if (keyfact.animationProgress != null) {
            holder.binding.run {
                layoutRemovedKeyfact.isVisible = true
                layoutTopic.isVisible = false
                progressContainer.isVisible = true
            }
            holder.startCountdown(keyfact) {
                onDelete(keyfact)
                items.remove(keyfact)
                // A full refresh is needed because removing an item shifts every later position,
                // and each position is its own view type.
                notifyDataSetChanged()
            }
        }
        holder.binding.run {
            swipeLayout.setClickListener {
                holder.animator?.pause()
                keyfact.animationProgress = null
                layoutRemovedKeyfact.isVisible = false
                layoutTopic.isVisible = true
                progressContainer.isVisible = false
            }
            
            buttonSave.setOnClickListenerSafe(ClickActionListener(2, holder, keyfact, this@SavedKeyfactAdapter))
            
            buttonShare.setOnClickListenerSafe {
                onShareClicked.invoke(keyfact)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return KeyFactViewHolder(LayoutInflater.from(context).inflate(2131558893, parent, false))
    }
    
    companion object {
        fun startRemoval(
            holder: KeyFactViewHolder,
            keyfact: KeyFactSchema,
            adapter: SavedKeyfactAdapter
        ) {
            holder.binding.layoutRemovedKeyfact.isVisible = true
            holder.binding.layoutTopic.isVisible = false
            holder.binding.progressContainer.isVisible = true
            holder.startCountdown(keyfact) {
                adapter.onDelete(keyfact)
                // remove takes the first item equal to keyfact out of the shared items list.
                adapter.items.remove(keyfact)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
