package com.dalnolor.haby.android.presentation.custom

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.ViewGroup
import com.dalnolor.haby.android.presentation.custom.CarouselAnimationListener as OverlayAnimatorListener

/** The overlay under the name the popup form of the feature tour's view holds it by. */
typealias Spotlight = FadeOutOverlay

/**
 * Adds [fadeOut] over the whole [parent] on creation; [animateOut] fades it away.
 */
class FadeOutOverlay(
    val fadeOut: OverlayView,
    val shapes: Array<RippleConfig>,
    val duration: Long,
    val interpolator: TimeInterpolator,
    val parent: ViewGroup
) {
    /** The target shown: -1 until the overlay has faded in and loaded them. */
    var currentItemPosition = -1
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

    /** animateOut under the names the tour's callers end it by. */
    fun finish() = animateOut()
    fun dismiss() = animateOut()
    fun fadeOut() = animateOut()

    init {
        // MATCH_PARENT on both axes makes the overlay cover the parent from the moment it is
        // constructed.
        parent.addView(fadeOut, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
