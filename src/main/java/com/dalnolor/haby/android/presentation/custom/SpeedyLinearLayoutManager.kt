package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose smooth scrolls run faster than the default (a dialogue's lines come in one by one). */
class SpeedyLinearLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 25f
    }
}
