package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

/**
 * fullScroll(FOCUS_DOWN) jumps to the bottom of the content as measured when run.
 */
public class ScrollToBottomRunnable(private val fragment: MechanicsHostFragment) : Runnable {
    override fun run() {
        fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
