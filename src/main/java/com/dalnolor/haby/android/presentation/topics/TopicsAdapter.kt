/*
 * Feeds a list of TopicSchema items into a RecyclerView. It inflates the long cell layout when
 * showDescription is true and the short one otherwise, each wrapped in RandomTopicsViewHolder.
 * Binding fills the title, an emoji parsed from a hexadecimal code point and the optional
 * subtitle, and sends ripple-view clicks to onTopicClick. The cell background comes from the
 * caller's light or dark drawable list, chosen by night mode and cycling by position every 14
 * items.
 */
package com.dalnolor.haby.android.presentation.topics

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
import android.view.View.OnClickListener as ClickAction
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

/**
 * backgrounds and backgroundsN are indexed by position modulo 14, so each needs 14 entries unless
 * the list is shorter than that.
 */
class TopicsAdapter(
    val context: Context,
    val onTopicClick: (TopicSchema) -> Unit,
    val backgrounds : ArrayList<Drawable>,
    val backgroundsN : ArrayList<Drawable>,
    val topicsGridItemList: ArrayList<TopicSchema>,
    val showDescription: Boolean
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The topics shown, refilled in place when the lists change. */
    val items get() = topicsGridItemList

    companion object {
        /**
         * Only the sizes of these id lists are used below, as the modulus for picking a
         * background. The drawables themselves come from the constructor lists.
         */
        val lightBackgroundIds = arrayOf(
            R.drawable.gradient_light_1,
            R.drawable.gradient_light_2,
            R.drawable.gradient_light_3,
            R.drawable.gradient_light_4,
            R.drawable.gradient_light_5,
            R.drawable.gradient_light_6,
            R.drawable.gradient_light_7,
            R.drawable.gradient_light_8,
            R.drawable.gradient_light_9,
            R.drawable.gradient_light_10,
            R.drawable.gradient_light_11,
            R.drawable.gradient_light_12,
            R.drawable.gradient_light_13,
            R.drawable.gradient_light_14
        ).toList()

        val darkBackgroundIds = arrayOf(
            R.drawable.gradient_dark_1,
            R.drawable.gradient_dark_2,
            R.drawable.gradient_dark_3,
            R.drawable.gradient_dark_4,
            R.drawable.gradient_dark_5,
            R.drawable.gradient_dark_6,
            R.drawable.gradient_dark_7,
            R.drawable.gradient_dark_8,
            R.drawable.gradient_dark_9,
            R.drawable.gradient_dark_10,
            R.drawable.gradient_dark_11,
            R.drawable.gradient_dark_12,
            R.drawable.gradient_dark_13,
            R.drawable.gradient_dark_14
        ).toList()
    }

    /**
     * Each position is its own view type, so a holder is only recycled for the same position.
     * onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Ids follow positions, so they identify slots rather than topics.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type, but onCreateViewHolder only creates
        // RandomTopicsViewHolder.
        holder as RandomTopicsViewHolder

        val del: TopicSchema = topicsGridItemList[position]

        (holder.binding.imageFour as TextView).text = del.title.trim().toString()

        holder.binding.textEmoji.apply {
            visibility = if (del.emoji == null) View.GONE else View.VISIBLE
            val emoji = del.emoji
            if(emoji != null){
                try {
                    // The emoji field holds a hex code point: "1F600" parses to 128512, and
                    // Character.toChars turns it into a surrogate pair. A parse or range failure
                    // is swallowed, and the view, still visible, keeps whatever text it had.
                    text = String(Character.toChars(Integer.parseInt(emoji.trim().toString(), 16)))
                }catch (ignore: Exception){}            }

        }

        holder.binding.imageRippleEffect.
        setOnClickListenerSafe(
            ClickAction {
                // The callback gets the topic captured at bind time.
                onTopicClick(del)
            }
        )

        holder.binding.textTopicDescription.apply {
            visibility = if (!showDescription) View.GONE else View.VISIBLE
            // A null subtitle sets null text. The text is set even while the view is hidden.
            text = del.subtitle?.trim()?.toString()
        }

        // Only the night bits of uiMode are kept. A null anywhere in the chain leaves the light
        // list in use.
        val nightModeFlags: Int? = context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        (holder.binding.bodyView as ImageView).apply {
            if(nightModeFlags != null && nightModeFlags ==Configuration.UI_MODE_NIGHT_YES ){
                // For example, position 15 in night mode uses backgroundsN[15 % 14], which is
                // backgroundsN[1].
                setImageDrawable(backgroundsN[position%darkBackgroundIds.count()])
            }else{
                setImageDrawable(backgrounds[position%lightBackgroundIds.count()])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (showDescription){
           RandomTopicsViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_long_cell, parent, false))
        }else{
            RandomTopicsViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_short_cell, parent, false))
        }
        return viewHolder
    }

    override fun getItemCount(): Int = topicsGridItemList.size

}
