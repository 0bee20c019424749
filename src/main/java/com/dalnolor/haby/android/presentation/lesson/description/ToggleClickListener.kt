/*
 * Toggles one level row's lesson list on click. Only when the list is hidden does it first tell
 * the level adapter which item is expanding, reading that item from index position - 1 of the
 * adapter's items.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import android.view.View
import androidx.core.view.isVisible

class ToggleClickListener(
    private val viewHolder: LevelViewHolder,
    private val levelAdapter: TableOfContentLevelAdapter,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The adapter is only notified when a collapsed level gets expanded
        if (viewHolder.bindingItem.recyclerView.isVisible) {
            viewHolder.refreshExpansion()
        } else {
            levelAdapter.onExpand(levelAdapter.items[position - 1])
            viewHolder.refreshExpansion()
        }
    }
}
