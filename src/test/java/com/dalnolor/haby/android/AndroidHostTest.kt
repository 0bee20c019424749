/*
 * Checks that app code and generated resources load under Robolectric with a plain Application. It
 * also checks that NonSwipeableViewPager neither intercepts nor consumes a touch-down.
 */
package com.dalnolor.haby.android

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import com.dalnolor.haby.android.presentation.custom.NonSwipeableViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // LearningApp is not in the build yet
class AndroidHostTest {

    @Test
    fun appClassRunsOnTheHostAndReadsGeneratedResources() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Haby", context.getString(R.string.app_name))

        val pager = NonSwipeableViewPager(context, null)
        val now = SystemClock.uptimeMillis()
        // This is a single down event at (10, 10) with no meta state; both its down time and event
        // time are now.
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertFalse(pager.onInterceptTouchEvent(down))
        assertFalse(pager.onTouchEvent(down))
    }
}
