/*
 * Holds a fixed effect description: type 2, a duration of 0 ms and a linear interpolator, exposed
 * for users that treat it as a CustomViewMarker.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator
import java.util.concurrent.TimeUnit

class LinearSweepEffect : CustomViewMarker {
    companion object {
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(0)
        private val LINEAR_INTERPOLATOR = LinearInterpolator()
    }

    val type: Int = 2
    val duration = DEFAULT_DURATION
    val interpolator: TimeInterpolator = LINEAR_INTERPOLATOR
}
