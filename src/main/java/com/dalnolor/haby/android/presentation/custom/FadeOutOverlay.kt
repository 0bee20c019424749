package com.dalnolor.haby.android.presentation.custom

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.ViewGroup

/**
 * Adds [fadeOut] over the whole [parent] on creation; [animateOut] fades it away.
 */
internal class FadeOutOverlay(
    private val fadeOut: OverlayView,
    private val shapes: Array<RippleConfig>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val parent: ViewGroup
) {
    private var index = -1
    /**
     * Fades the overlay from opaque to transparent using the constructor's duration and
     * interpolator. The listener receives this overlay with kind 0.
     */
    fun animateOut() {
        val listener = OverlayAnimatorListener(this, 0)
        ObjectAnimator.ofFloat(fadeOut, "alpha", 1f, 0f)
            .apply { this.duration = this@FadeOutOverlay.duration }
            .apply { this.interpolator = this@FadeOutOverlay.interpolator }
            .apply { addListener(listener) }
            .start()
    }

    init {
        // MATCH_PARENT on both axes makes the overlay cover the parent from the moment it is
        // constructed.
        parent.addView(fadeOut, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
