/*
 * Adapts a RecyclerView-based widget to ScrollAction. Mode 0 drives a FixedSpeedSmoothScroller
 * through the layout manager, and any other mode uses the view's built-in smooth scroll. Indexes
 * outside the adapter range are ignored, and with no layout manager the item count is 0.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.view2.divs.widgets.o_2
import com.yandex.div.core.view2.items.Direction
import positions.CachedAdBase
import scrolling.ScrollAction

class RecyclerScrollAction(
    val view: o_2,
    val direction: Direction,
    val mode: Int
) : ScrollAction() {

    override fun scrollToPosition(index: Int) {
        when (mode) {
            // Mode 0 scrolls with a fixed speed, other modes use the view's own smooth scroll
            0 -> {
                // With no items, every index is out of range, so no scroll starts.
                if (index < 0 || index >= getItemCount()) return
                val scroller: RecyclerView.SmoothScroller = FixedSpeedSmoothScroller(view.context).apply {
                    targetPosition = index
                }
                // If the view has no layout manager, the call is skipped.
                view.layoutManager?.startSmoothScroll(scroller)
            }

            else -> {
                if (index < 0 || index >= getItemCount()) return
                view.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * direction is used only here, to choose the axis along which the current position is found.
     */
    override fun getCurrentPosition(): Int = CachedAdBase.findCurrentPosition(view, direction)

    override fun getItemCount(): Int = view.layoutManager?.itemCount ?: 0

}
