package com.dalnolor.haby.android.presentation.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * The dimmed layer of a feature-tour step: it fills its parent with the overlay colour, leaves a clear hole over
 * each target (drawn by the target's shape, growing while fadeInAnimator runs) and holds each target's own view
 * above it. It takes every tap, so the screen under it waits until the step is dismissed.
 */
class OverlayView(context: Context, private val overlayColor: Int) : android.widget.FrameLayout(context) {
    var fadeInAnimator: ValueAnimator? = null
    var fadeOutAnimator: ValueAnimator? = null
    var ripples: List<RippleConfig>? = null
    internal val updateListener = InvalidatingUpdateListener(this)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        setWillNotDraw(false)
        // The holes clear the layer's own pixels only, not the screen under it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        isClickable = true
    }

    /** Shows the targets: their views come above the layer and their holes open with the first shape's timing. */
    fun load(targets: MutableList<RippleConfig>) {
        ripples = targets
        removeAllViews()
        targets.mapNotNull { it.view }.distinct().forEach { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = targets[0].shape.duration
            interpolator = targets[0].shape.interpolator
            addUpdateListener(updateListener)
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(overlayColor)
        val progress = fadeInAnimator?.animatedValue as? Float ?: 0f
        ripples?.forEach { it.shape.draw(canvas, it.anchor, progress, holePaint) }
    }
}
