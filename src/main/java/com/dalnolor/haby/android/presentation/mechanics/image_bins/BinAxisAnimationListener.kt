/*
 * Copies an animator's current Float value into a bin's y when the axis is AXIS_Y (0), and into
 * its x for any other axis value.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_bins

import android.animation.ValueAnimator

class BinAxisAnimationListener(
    private val bin: ImageBinView,
    private val axis: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (axis) {
            AXIS_Y -> { bin.y = valueAnimator.animatedValue as Float }
            else -> { bin.x = valueAnimator.animatedValue as Float }
        }
    }

    companion object {
        const val AXIS_Y = 0
    }
}
