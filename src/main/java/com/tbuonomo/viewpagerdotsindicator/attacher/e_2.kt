package com.tbuonomo.viewpagerdotsindicator.attacher

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/**
 * The app's dots indicator attacher: shows the pages of a ViewPager2 on an indicator.
 */
class e_2(private val kind: Int) {
    fun a(indicator: BaseDotsIndicator, pager: ViewPager2) = indicator.setViewPager2(pager)
}
