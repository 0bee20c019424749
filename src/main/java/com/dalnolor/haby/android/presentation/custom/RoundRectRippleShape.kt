package com.dalnolor.haby.android.presentation.custom

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

/**
 * Particle shape drawn as a rounded rectangle scaled by the drawing progress,
 * with a fixed corner radius.
 */
class RoundRectRippleShape(
    val widthScale: Float,
    val heightScale: Float,
    private val cornerRadius: Float
) : ParticleRenderer {
    companion object {
        private const val INTERPOLATOR_FACTOR = 2
        /**
         * A factor of 2 makes the growth slow down toward the end more sharply than the default
         * factor of 1.
         */
        private val DEFAULT_INTERPOLATOR =
            DecelerateInterpolator(INTERPOLATOR_FACTOR.toFloat())
        private val DEFAULT_DURATION =
            TimeUnit.MILLISECONDS.toMillis(500)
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
        // Half-sizes grow linearly with progress around point. The horizontal half comes from
        // heightScale and the vertical half from widthScale. Example: widthScale 200, heightScale
        // 100 and progress 0.5 give a rectangle 50 wide and 100 tall.
        val widthSize: Float = (heightScale / 2) * progress
        val heightSize: Float = (widthScale / 2) * progress
        // The corner radius stays fixed while the rectangle grows.
        canvas.drawRoundRect(
            RectF(
                point.x - widthSize,
                point.y - heightSize, point.x + widthSize, point.y + heightSize
            ), cornerRadius,
            cornerRadius,
            paint
        )
    }
}
