/*
 * Redraws an OverlayView on each animation frame by invalidating it whenever the animator reports
 * an update.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.ValueAnimator

internal class InvalidatingUpdateListener(private val view: OverlayView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.invalidate()
    }

}
