/*
 * Forwards a tap on one of a row's two cards to viewModel.selectTopic. cardType 0 uses the
 * holder's firstTopic and any other value its secondTopic, read at tap time so the latest bind
 * applies; an empty slot does nothing.
 */
package com.dalnolor.haby.android.presentation.topics.tabs

import android.view.View

class TopicCardClickListener(
    private val holder: RecentTopicsRowHolder,
    private val adapter: RecentTopicsAdapter,
    private val cardType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(cardType) {
            0 -> {
                holder.apply {
                    firstTopic?.let {
                        adapter.viewModel.selectTopic(it, true)
                    }
                }
            }
            else -> {
                holder.apply {
                    secondTopic?.let {
                        adapter.viewModel.selectTopic(it, true)
                    }
                }
            }
        }
    }
}
