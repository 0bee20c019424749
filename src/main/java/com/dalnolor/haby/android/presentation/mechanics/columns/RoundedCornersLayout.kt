package com.dalnolor.haby.android.presentation.mechanics.columns

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that clips its children to a rounded rectangle whose four corners are set one by
 * one (a column item drops two of them when it is joined to its match). Radii are in pixels.
 */
class RoundedCornersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val radii = FloatArray(8) { 12f * resources.displayMetrics.density }
    private val path = Path()
    private val rect = RectF()

    fun setTopLeftCornerRadius(radius: Float) = setCorner(0, radius)
    fun setTopRightCornerRadius(radius: Float) = setCorner(1, radius)
    fun setBottomRightCornerRadius(radius: Float) = setCorner(2, radius)
    fun setBottomLeftCornerRadius(radius: Float) = setCorner(3, radius)

    fun getCornerRadius(corner: Int): Float = radii[corner * 2]

    private fun setCorner(corner: Int, radius: Float) {
        radii[corner * 2] = radius
        radii[corner * 2 + 1] = radius
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }
}
