// Stand-in for CardStackView's layout manager (see CardStackView.kt): lays out the next visibleCount cards on top of
// each other, the top card last; a swipe moves the top position on and tells the listener as the real one does
// (the card disappears, is swiped in a direction, and the next one appears; position itemCount means none is left).
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardStackLayoutManager(context: Context?, private val listener: CardStackListener) : RecyclerView.LayoutManager() {
    var topPosition = 0
        private set
    private var visibleCount = 3
    private var setting = SwipeAnimationSetting.Builder().build()

    fun setStackFrom(stackFrom: StackFrom) {}
    fun setSwipeThreshold(threshold: Float) {}
    fun setVisibleCount(count: Int) {
        visibleCount = count
    }
    fun setTranslationInterval(interval: Float) {}
    fun setScaleInterval(interval: Float) {}
    fun setMaxDegree(degree: Float) {}
    fun setDirections(directions: List<Direction>) {}
    fun setCanScrollHorizontal(canScroll: Boolean) {}
    fun setCanScrollVertical(canScroll: Boolean) {}
    fun setSwipeableMethod(method: SwipeableMethod) {}
    fun setSwipeAnimationSetting(swipeAnimationSetting: SwipeAnimationSetting) {
        setting = swipeAnimationSetting
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val last = minOf(topPosition + visibleCount, state.itemCount) - 1
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecorated(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
    }

    internal fun swipeTop(recyclerView: RecyclerView) {
        if (topPosition >= itemCount) return
        listener.onCardDisappeared(findViewByPosition(topPosition), topPosition)
        topPosition++
        listener.onCardSwiped(setting.direction)
        requestLayout()
        recyclerView.post { listener.onCardAppeared(findViewByPosition(topPosition), topPosition) }
    }
}
