/*
 * Adapts one of two pager containers to ScrollAction. Each public constructor fixes mode to match
 * its view type, so the casts in every method line up with the view that was passed in.
 */
package ui.scroll

import android.view.ViewGroup
import com.yandex.div.core.view2.divs.widgets.n
import scrolling.ScrollAction
import widget.PagerLayout

class ViewPagerScrollAction private constructor(
    val mode: Int,
    val view: ViewGroup
) : ScrollAction() {

    constructor(view: n) : this(0, view)

    constructor(view: PagerLayout) : this(1, view)

    override fun scrollToPosition(index: Int) {
        // Indexes outside the range reported by getItemCount are ignored, and both pager types
        // animate to the page.
        if (index < 0 || index >= getItemCount()) return
        when (mode) {
            0 -> (view as n).viewPager.d(index, true)
            else -> (view as PagerLayout).viewPager.setCurrentItem(index, true)
        }
    }

    override fun getCurrentPosition(): Int = when (mode) {
        0 -> (view as n).viewPager.currentItem
        else -> (view as PagerLayout).viewPager.currentItem
    }

    override fun getItemCount(): Int = when (mode) {
        // A pager without an adapter reports 0 items, so scrollToPosition rejects every index.
        0 -> (view as n).viewPager.adapter?.itemCount ?: 0
        else -> (view as PagerLayout).viewPager.adapter?.count ?: 0
    }

}
