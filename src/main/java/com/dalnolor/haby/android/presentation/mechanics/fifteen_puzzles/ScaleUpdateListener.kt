package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.animation.ValueAnimator

class ScaleUpdateListener(val fragment: FifteenPuzzlesFragment) :
    ValueAnimator.AnimatorUpdateListener {
    private inline val puzzlesFragment: FifteenPuzzlesFragment get() = fragment
    /**
     * The same value drives both axes so the timer scales evenly; the animator must produce Float
     * values or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(puzzlesFragment) {
            binding.timer.root.scaleX = animation.animatedValue as Float
            binding.timer.root.scaleY = animation.animatedValue as Float
        }
    }
}
