/*
 * Resizes the play button on each animation frame by copying the animator's current value into its
 * layout width, whatever the mode.
 */
package com.dalnolor.haby.android.presentation.lesson

import android.animation.ValueAnimator

class ButtonWidthAnimatorListener(
    private val fragment: LessonHostFragment,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                // Reassigning layoutParams makes the view lay out again at the new width. The
                // animator must produce Int values, or the cast below fails.
                fragment.binding.buttonPlay.layoutParams = fragment.binding.buttonPlay.layoutParams.apply {
                    width = valueAnimator.animatedValue as Int
                }
                return
            }
            else -> {
                fragment.binding.buttonPlay.layoutParams = fragment.binding.buttonPlay.layoutParams.apply {
                    width = valueAnimator.animatedValue as Int
                }
                return
            }
        }
    }

}
