/*
 * Holds the settings for a carousel animation on one activity: the ripple targets, a duration, an
 * interpolator and flags, each with a default that callers may overwrite.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.TimeInterpolator
import android.app.Activity
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

internal class CarouselAnimationConfig(activity: Activity) {

    val activity: Activity
    var targets: Array<RippleConfig>? = null
    var duration = DEFAULT_DURATION
    var interpolator: TimeInterpolator = DEFAULT_INTERPOLATOR
    var flags = DEFAULT_FLAGS

    init {
        this.activity = activity
    }

    companion object {
        /**
         * One second, so the default duration is 1000 milliseconds.
         */
        private val DEFAULT_DURATION = TimeUnit.SECONDS.toMillis(1)
        /**
         * A factor of 2 makes the slowdown stronger than DecelerateInterpolator's default factor
         * of 1.
         */
        private val DEFAULT_INTERPOLATOR = DecelerateInterpolator(2F)
        private val DEFAULT_FLAGS = 100663296
    }

}
