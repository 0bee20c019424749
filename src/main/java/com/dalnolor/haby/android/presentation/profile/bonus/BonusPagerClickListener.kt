/*
 * On click, smooth-scrolls the fragment's view pager by one page: step 0 goes back and any other
 * step goes forward, so 1 and 5 behave alike.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import android.view.View

class BonusPagerClickListener(private val fragment: BonusFragment, private val step: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (step) {
                0 -> {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
                }
                else -> {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                }
            }
        }
    }
}
