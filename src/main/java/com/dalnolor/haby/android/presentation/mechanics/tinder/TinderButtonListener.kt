/*
 * Turns a tap on one of the two bottom buttons into a programmatic card swipe. Index 0 swipes left
 * and every other value swipes right.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

import android.view.View
import com.yuyakaido.android.cardstackview.Direction

class TinderButtonListener(
    private val fragment: TinderFragment,
    private val directionIndex: Int
) :  View.OnClickListener {
    override fun onClick(v: View?) {
        when (directionIndex) {
            0 -> with(fragment) {
                swipeDirection = Direction.Left
                // The animation setting has to be installed before swipe(), because swipe()
                // animates with whatever setting the layout manager holds. The fragment's
                // cardStackLayoutManager must already be initialised.
                cardStackLayoutManager.setSwipeAnimationSetting(leftSwipeSetting)
                binding.cardStackView.swipe()
            }
            else -> with(fragment) {
                swipeDirection = Direction.Right
                cardStackLayoutManager.setSwipeAnimationSetting(rightSwipeSetting)
                binding.cardStackView.swipe()
            }
        }
    }
}
