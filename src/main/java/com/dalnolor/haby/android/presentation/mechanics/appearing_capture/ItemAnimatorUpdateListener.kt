/*
 * Copies the animator's current value, which must be a Float, onto the item: kind 0 sets rotation,
 * kind 1 sets alpha, and any other kind sets both scales, as the grow-in and the shrink use.
 */
package com.dalnolor.haby.android.presentation.mechanics.appearing_capture

import android.animation.ValueAnimator

class ItemAnimatorUpdateListener(
    val item: AppearingCaptureItem,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> item.rotation = valueAnimator.getAnimatedValue() as Float
            1 -> item.alpha = valueAnimator.getAnimatedValue() as Float
            else -> {
                val value = valueAnimator.getAnimatedValue() as Float
                item.scaleX = value
                item.scaleY = value
            }
        }
    }
}
