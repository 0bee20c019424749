package com.dalnolor.haby.android.presentation.mechanics.word_search

import android.view.MotionEvent
import android.view.View

/**
 * kind 0 stops the scroll view from taking the gesture. Any other kind cancels the hint timer on
 * down and restarts it on up.
 */
class WordSearchTouchListener(private val fragment: WordSearchFragment, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                fragment.binding.wordsScroll.requestDisallowInterceptTouchEvent(true)
            }
            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.hintTimerJob?.cancel()
                    }
                    MotionEvent.ACTION_UP -> {
                        fragment.startHintTimer()
                    }
                }
            }
        }
        // The event is never consumed, so the view still handles it.
        return false
    }
}
