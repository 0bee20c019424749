/*
 * Row holder for RecentTopicsAdapter: onBindViewHolder stores the row's two topics here, and
 * TopicCardClickListener reads them when a card is tapped.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import app.ui.binding.SwitchableLayoutBinding

class RecentTopicsRowHolder(
    val adapter: RecentTopicsAdapter,
    val binding: SwitchableLayoutBinding,
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {

    var firstTopic: TopicSchema? = null
    var secondTopic: TopicSchema? = null

}
