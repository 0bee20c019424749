package com.dalnolor.haby.android.presentation.profile.bonus

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the bonus calendar's pages: the arrow back shows from the second page on, the arrow ahead while at least
 * step more pages follow.
 */
class BonusPageChangeCallback(private val fragment: BonusFragment, private val step: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val pages = fragment.binding.pager.adapter?.itemCount ?: 0
        fragment.binding.buttonLeft.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        fragment.binding.buttonRight.visibility = if (position + step < pages) View.VISIBLE else View.INVISIBLE
    }
}
