/*
 * Draws its public path as a stroke with rounded corners and, once phaseAnimator runs, as a moving
 * dashed line in the paint's color.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.Property
import android.view.View
import androidx.annotation.Keep
import kotlin.math.max

class ConnectorDrawView(context: Context) : View(context, null, 0) {

    var dashEnabled = false
    var dashLength = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()
    /**
     * Corner radius of 25 px; it is the inner effect of the composition, so corners are rounded
     * before the dashes are laid along the path.
     */
    private val cornerEffect = CornerPathEffect(25f)
    /**
     * The animator runs phase from 1 to 0 and calls setPhase through a "phase" Property.
     */
    val phaseAnimator = ObjectAnimator.ofFloat(this, object : Property<ConnectorDrawView, Float>(Float::class.javaObjectType, "phase") {
        override fun get(view: ConnectorDrawView): Float = 0f
        override fun set(view: ConnectorDrawView, value: Float) = view.setPhase(value)
    }, 1f, 0f)

    init {
        paint.strokeWidth = resources.getDimension(2131165348)
        paint.style = Paint.Style.STROKE
    }

    // Called by the "phase" animator
    @Keep
    private fun setPhase(phase: Float) {
        // Dashes and gaps are both dashLength long, and the offset is phase times dashLength
        // floored at 0. For example, dashLength 20 and phase 0.5 give offset 10, so the pattern
        // slides one whole dash as phase runs from 1 to 0.
        val effect = DashPathEffect(floatArrayOf(dashLength, dashLength), max(phase * dashLength, 0f))
        paint.pathEffect = ComposePathEffect(effect, cornerEffect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
