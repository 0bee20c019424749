/*
 * Handles a button click in the level-finished popup by mode: 0 dismisses it, 1 to 4 pass that
 * number to setRating, and any other mode rates 5.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.view.View

class PopupButtonClickListener(private val popup: LevelFinishedPopup, private val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                popup.dismissAllowingStateLoss()
            }
            1 -> {
                popup.setRating(1)
            }
            2 -> {
                popup.setRating(2)
            }
            3 -> {
                popup.setRating(3)
            }
            4 -> {
                popup.setRating(4)
            }
            else -> {
                popup.setRating(5)
            }
        }
    }
}
