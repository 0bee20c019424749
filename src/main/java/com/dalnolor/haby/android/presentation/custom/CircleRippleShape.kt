package com.dalnolor.haby.android.presentation.custom

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

/**
 * Particle shape drawn as a circle whose radius scales with the drawing progress.
 */
class CircleRippleShape : ParticleRenderer {
    companion object {
        /**
         * The radius grows linearly with progress: 0 at 0, 50 at 0.5, 100 at 1.
         */
        private const val RADIUS_SCALE = 100f
        private const val INTERPOLATOR_FACTOR = 2f

        /**
         * 500 ms; converting milliseconds to milliseconds leaves the value unchanged.
         */
        private val DEFAULT_DURATION = TimeUnit.MILLISECONDS.toMillis(
            500
        )
        /**
         * A factor of 2 makes the growth slow down toward the end more sharply than the default
         * factor of 1.
         */
        private val DEFAULT_INTERPOLATOR =
            DecelerateInterpolator(INTERPOLATOR_FACTOR)
    }

    override fun getDuration() = DEFAULT_DURATION
    override fun getInterpolator(): TimeInterpolator = DEFAULT_INTERPOLATOR

    /**
     * Draws a particle using the {@link Canvas} specific parameters.
     *
     * @param canvas   the {@link Canvas} instance used for the drawing operation
     * @param point    the {@link PointF} that contains the coordinates
     * @param progress the progress of the drawing operation
     * @param paint    the {@link Paint} instance used for the drawing operation
     */
    override fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        canvas.drawCircle(
            point.x,
            point.y,
            RADIUS_SCALE * progress,
            paint
        )
    }
}
