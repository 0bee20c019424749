/*
 * Binds a flat list of topics to item_topic_card views, one card per topic. Each card gets its
 * title, an emoji, an icon that cycles and depends on light or dark mode, and a tap that passes
 * the bound topic to onTopicClicked.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.topics.TopicsAdapter

class TopicsGridAdapter(
    private val context: Context,
    private val onTopicClicked: (TopicSchema) -> Unit,
    private val iconsDrawables: ArrayList<*>,
    private val iconsDrawablesDark: ArrayList<*>,
    val topics: ArrayList<TopicSchema>,
) : RecyclerView.Adapter<TopicCardViewHolder>() {

    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(holder: TopicCardViewHolder, position: Int) {
        val card = topics[position]

        (holder.binding.bodyView as TextView).text = card.title

        // Emojis
        holder.binding.textEmoji.visibility = if (card.emoji != null) View.VISIBLE else View.GONE
        card.emoji?.let {
            try {
                // The emoji is a hexadecimal code point turned into its characters; a string that
                // does not parse leaves the text as it was.
                holder.binding.textEmoji.text = Integer.parseInt(it, 16).let { code ->
                        String(Character.toChars(code))
                }
            } catch (exception: Exception) { }
        }

        // The lambda captures this position's topic, so a tap reports the topic shown when the
        // card was bound.
        holder.binding.imageRippleEffect.setOnClickListenerSafe {
            onTopicClicked(card)
        }

        val currentNightMode = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // In night mode icons come from iconsDrawablesDark indexed modulo darkBackgroundIds.size,
        // and otherwise from iconsDrawables modulo lightBackgroundIds.size; with 5 ids, position 7
        // uses icon 2.
        if(currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            (holder.binding.contentView as ImageView).setImageDrawable(iconsDrawablesDark[position % TopicsAdapter.darkBackgroundIds.size] as Drawable)
        } else {
            (holder.binding.contentView as ImageView).setImageDrawable(iconsDrawables[position % TopicsAdapter.lightBackgroundIds.size] as Drawable)
        }
    }

    /**
     * Each position is its own view type, so holders are reused only for the position they were
     * built for.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicCardViewHolder {
        val itemView = LayoutInflater
            .from(context)
            .inflate(R.layout.item_topic_card, parent, false)
        val holder = TopicCardViewHolder(itemView)
        return holder
    }
}
