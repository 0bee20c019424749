/*
 * A ViewPager ignores touch swipes while pagingEnabled is false, which is the default, so pages
 * change only from code; both setters change the same flag.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {
    private var pagingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false means the pager never takes touches away from its child views.
        return if (pagingEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onTouchEvent(event) else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    fun setSwipeEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
