package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.view.MotionEvent
import android.view.View

/**
 * kind 0 stops the scroll view from taking the gesture. Any other kind cancels searchJob on down
 * and restarts the hint timer on up.
 */
class WordSearchTouchListener(private val fragment: WordSearchFragment, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
            }
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.searchJob?.cancel()
                    }
                    MotionEvent.ACTION_UP -> {
                        fragment.resetHintTimer()
                    }
                }
            }
        }
        // The event is never consumed, so the view still handles it.
        return false
    }
}
