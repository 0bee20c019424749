/*
 * Applies each animation frame's float value as the alpha of one container in a captcha cell:
 * index 0 drives the grid container, and any other index drives the zoom container.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha

import android.animation.ValueAnimator

class CaptchaItemAnimatorListener(private val item: CaptchaItemView, private val targetIndex: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (targetIndex) {
            // The cast requires a float animator; any other value type throws ClassCastException.
            0 -> item.binding.icmCaptchaItemGridContainer.alpha = animation.animatedValue as Float
            else -> item.binding.icmCaptchaItemZoomContainer.alpha = animation.animatedValue as Float
        }
    }
}
