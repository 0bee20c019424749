/*
 * Lays out recent topics two per RecyclerView row, taking the row count from items but filling
 * each row's slots from the repository's recentTopics() list reached through the view model.
 * onCreateViewHolder wraps an inflated SwitchableLayoutBinding in a RecentTopicsRowHolder.
 * onBindViewHolder stores the row's two topics on that holder and fills each RecentTopicCard with
 * title, emoji, background and progress. It also attaches a TopicCardClickListener, which reads
 * the holder's topics on tap and passes the chosen one to viewModel.selectTopic.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.topics.TopicsAdapter
import com.dalnolor.haby.android.presentation.topics.TopicsViewModel
import app.ui.binding.SwitchableLayoutBinding
import math.MathUtils

class RecentTopicsAdapter(
    private val context: Context,
    val viewModel: TopicsViewModel,
    var items: ArrayList<TopicSchema>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count comes from items, but the slots are filled from getRecentTopics(), so the two
     * lists must agree in size. 5 topics give 2.5, which rounds to 3 rows, with the last row half
     * empty.
     */
    override fun getItemCount(): Int =
        MathUtils.roundToInt(items.size / 2.0f)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecentTopicsRowHolder instances.
        holder as RecentTopicsRowHolder

        holder.adapter.apply {
            // Get recent topics
            holder.firstTopic = viewModel.userRepository.recentTopics().getOrNull(position*2)
            // Row n takes topics 2n and 2n+1, and getOrNull returns null past the end, so with
            // five topics row 2 gets topic 4 and a null second slot.
            holder.secondTopic = viewModel.userRepository.recentTopics().getOrNull(position*2+1)

            // INVISIBLE rather than GONE keeps an empty slot's space in the row layout.
            holder.binding.viewRecentTopicFirst.visibility = if (holder.firstTopic == null) View.INVISIBLE else View.VISIBLE
            holder.binding.viewRecentTopicSecond.visibility = if (holder.secondTopic == null) View.INVISIBLE else View.VISIBLE

            (holder.binding.viewRecentTopicFirst as RecentTopicCard).binding.textEmoji.visibility = if ((holder.firstTopic?.emoji != null)) View.VISIBLE else View.GONE
            (holder.binding.viewRecentTopicSecond as RecentTopicCard).binding.textEmoji.visibility = if ((holder.secondTopic?.emoji != null)) View.VISIBLE else View.GONE

            // Emojis
            holder.firstTopic?.emoji?.let {
                try {
                    // The emoji field is a hexadecimal code point: parseInt with radix 16 gives
                    // the int, and Character.toChars makes a surrogate pair for values above
                    // 0xFFFF. A string that fails to parse is ignored, and the view keeps its
                    // previous text.
                    holder.binding.viewRecentTopicFirst.binding.textEmoji.text = Integer.parseInt(it, 16).let { code ->
                        String(Character.toChars(code))
                    }
                } catch (exception: Exception) { }
            }

            // Emojis
            holder.secondTopic?.emoji?.let {
                try {
                    holder.binding.viewRecentTopicSecond.binding.textEmoji.text = Integer.parseInt(it, 16).let { code ->
                        String(Character.toChars(code))
                    }
                } catch (exception: Exception) { }
            }

            (holder.binding.viewRecentTopicFirst as RecentTopicCard).binding.contentView.apply {
                text = holder.firstTopic?.title
            }

            (holder.binding.viewRecentTopicSecond as RecentTopicCard).binding.contentView.apply {
                text = holder.secondTopic?.title
            }

            // Get background indices
            val lightBackgrounds = TopicsAdapter.lightBackgroundIds
            // Backgrounds cycle by absolute topic index, so with 4 light backgrounds row 2 uses 4
            // % 4 = 0 and 5 % 4 = 1. The same index is used in the dark list too.
            val topic1BackgroundIndex = position*2 % lightBackgrounds.size
            val topic2BackgroundIndex = (position*2+1) % lightBackgrounds.size

            (holder.binding.viewRecentTopicFirst as RecentTopicCard).binding.imageRippleEffect
                .setOnClickListenerSafe(TopicCardClickListener(holder, holder.adapter, 0))
            (holder.binding.viewRecentTopicSecond as RecentTopicCard).binding.imageRippleEffect
                .setOnClickListenerSafe(TopicCardClickListener(holder, holder.adapter, 1))

            // Apply backgrounds
            val currentNightMode = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES only in night mode,
            // which selects secondaryDrawables; otherwise primaryDrawables are used.
            if(currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                (holder.binding.viewRecentTopicFirst as RecentTopicCard).binding.container.setImageDrawable(viewModel.backgroundImagesRepository.secondaryDrawables[topic1BackgroundIndex] as Drawable)
                (holder.binding.viewRecentTopicSecond as RecentTopicCard).binding.container.setImageDrawable(viewModel.backgroundImagesRepository.secondaryDrawables[topic2BackgroundIndex] as Drawable)
            } else {
                (holder.binding.viewRecentTopicFirst as RecentTopicCard).binding.container.setImageDrawable(viewModel.backgroundImagesRepository.primaryDrawables[topic1BackgroundIndex] as Drawable)
                (holder.binding.viewRecentTopicSecond as RecentTopicCard).binding.container.setImageDrawable(viewModel.backgroundImagesRepository.primaryDrawables[topic2BackgroundIndex] as Drawable)
            }

            // Progress is set only for a present topic; an empty slot's card stays hidden and
            // unchanged.
            holder.firstTopic?.let {
                holder.binding.viewRecentTopicFirst.setProgress(it)
            }

            holder.secondTopic?.let {
                holder.binding.viewRecentTopicSecond.setProgress(it)
            }
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the position it was built for.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecentTopicsRowHolder(
            this,
            SwitchableLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
}
