// Stand-in for the Android support library's ViewPager and PagerAdapter (com.android.support, which no registry here
// serves), under the old names that material-calendarview 1.4.3, built before AndroidX, calls: AndroidX's ViewPager
// and PagerAdapter, which they became, with the calendar's adapter, page listener and page transformer handed on.
package android.support.v4.view

import android.content.Context
import android.util.AttributeSet

open class ViewPager : androidx.viewpager.widget.ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface OnPageChangeListener : androidx.viewpager.widget.ViewPager.OnPageChangeListener

    interface PageTransformer : androidx.viewpager.widget.ViewPager.PageTransformer

    fun setAdapter(adapter: PagerAdapter?) = super.setAdapter(adapter)

    @Suppress("DEPRECATION")
    fun setOnPageChangeListener(listener: OnPageChangeListener?) = super.setOnPageChangeListener(listener)

    fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: PageTransformer?) =
        super.setPageTransformer(reverseDrawingOrder, transformer)
}

abstract class PagerAdapter : androidx.viewpager.widget.PagerAdapter()
