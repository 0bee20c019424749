/*
 * Forwards each animation frame to a roaming capture item: type 0 sets its rotation, any other
 * type its alpha, so the animator must produce Float values.
 */
package com.dalnolor.haby.android.presentation.mechanics.roaming_capture

import android.animation.ValueAnimator

class RoamingCaptureAnimationListener(
    private val view: RoamingCaptureItem,
    private val animationType: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (animationType) {
            0 -> view.rotation = valueAnimator.animatedValue as Float
            else -> view.alpha = valueAnimator.animatedValue as Float
        }
    }
}
