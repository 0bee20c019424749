/*
 * Lists trivia options from a list its owner shares, binding each row through
 * TriviaItemViewHolder. While clickable is true, a tap flips the row's item between SELECTED and
 * UNSELECTED, repaints it and then calls onClicked. Other changes to the items show only after the
 * owner notifies the adapter.
 */
package com.dalnolor.haby.android.presentation.mechanics.trivia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.android.presentation.extension.setMarginBottom
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class TriviaOptionsAdapter(
    val triviaItems: List<TriviaItemEntity>,
    val onClicked: (item: TriviaItemEntity) -> Unit
) : RecyclerView.Adapter<TriviaItemViewHolder>() {

    /**
     * Read at tap time, so turning it off stops taps without rebinding.
     */
    var clickable: Boolean = true

    override fun getItemCount(): Int = triviaItems.size

    override fun onBindViewHolder(holder: TriviaItemViewHolder, position: Int) {
        val entity = triviaItems[position]
        holder.triviaItemEntity = entity

        holder.binding.apply {
            textReady.text = entity.title
            holder.applyStateStyle()

            // Each position is its own view type, so the holder whose margin is zeroed here is
            // never reused for another row.
            if (position == triviaItems.size - 1) {
                textReady.setMarginBottom(0)
            }

            // The listener reads holder.triviaItemEntity when tapped, so it acts on the item last
            // bound to this holder.
            textReady.setOnClickListenerSafe {
                if (clickable) {
                    // The tapped option is picked, or unpicked when it was, and shown so before the
                    // screen hears of it.
                    holder.triviaItemEntity.state = if (holder.triviaItemEntity.state == TriviaViewModel.TriviaItemStates.SELECTED)
                        TriviaViewModel.TriviaItemStates.UNSELECTED else TriviaViewModel.TriviaItemStates.SELECTED
                    holder.applyStateStyle()
                    onClicked.invoke(holder.triviaItemEntity)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TriviaItemViewHolder {
        // Layout resource of a single trivia option
        return TriviaItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(2131558721, parent, false)
        )
    }

}
