/*
 * Holds one level row whose nested lesson list is shown or hidden by refreshExpansion. Each call
 * flips the list's visibility first, then derives the indicator, the bottom padding and the arrow
 * rotation from that new visibility and from isCollapsed. Nothing here changes isCollapsed, so it
 * keeps whatever value the caller last assigned.
 */
package com.dalnolor.haby.android.presentation.lesson.description

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.databinding.ViewTableOfContentLevelBinding
import com.dalnolor.haby.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.android.presentation.extension.viewBinding
import util.DimensionUtils

class LevelViewHolder(val levelAdapter: TableOfContentLevelAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val bindingItem by viewBinding(ViewTableOfContentLevelBinding::bind)

    var isCollapsed: Boolean = true

    fun refreshExpansion() {
        bindingItem.recyclerView.isVisible = !bindingItem.recyclerView.isVisible
        // The indicator is hidden only when isCollapsed is false and the list is now visible;
        // while isCollapsed is true it stays shown either way.
        bindingItem.indicator.isInvisible = if (!isCollapsed) {
            !bindingItem.recyclerView.isVisible
        } else {
            false
        }
        bindingItem.recyclerView.setPaddingBottom(
            if (!isCollapsed) DimensionUtils.dpToPx(8) else 0
        )
        // The arrow turns to 180 degrees while the list shows and back to 0 when it hides,
        // linearly over 300 ms.
        if (bindingItem.recyclerView.isVisible) {
            bindingItem.expandArrow.animate().rotation(180f)
                .setDuration(300L).setInterpolator(LinearInterpolator()).start()
        } else {
            bindingItem.expandArrow.animate().rotation(0f)
                .setDuration(300L).setInterpolator(LinearInterpolator()).start()
        }
    }
}
