/*
 * As a RecyclerView decoration, it paints in onDraw, so the drawable goes behind the item views
 * and spans the list's width inside its horizontal padding.
 */
package com.dalnolor.haby.android.presentation.extension

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws the drawable, at its own height, below every item but the last. */
class DrawableItemDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount counts attached children only, so the skipped one is the last visible row;
        // zero or one child draws nothing.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
