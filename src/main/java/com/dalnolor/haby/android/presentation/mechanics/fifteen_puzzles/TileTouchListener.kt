/*
 * Passes the first finger-down on a tile to that tile's onClicked handler; ACTION_MASK strips the
 * pointer-index bits before the action is matched.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.view.MotionEvent
import android.view.View

class TileTouchListener(
    val tile: PuzzleTileView
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        with(tile) {
            val action = event.action
            when (action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    onClicked(this)
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false
        }
    }
}
