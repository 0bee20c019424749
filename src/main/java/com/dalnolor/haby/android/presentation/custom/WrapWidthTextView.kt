/*
 * Narrows a text view to its widest laid-out line whenever the parent gives an at-most width.
 * Otherwise, wrapped multi-line text would keep the whole available width.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class WrapWidthTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var widthSpec = widthMeasureSpec

        // The layout is null before the first layout pass, so the first measure passes the
        // original spec through unchanged.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST && layout != null) {
            val textLayout: Layout = layout

            val linesCount: Int = textLayout.lineCount
            var maxWidth = 0.0f
            for (lineId in 0 until linesCount) {
                if (textLayout.getLineWidth(lineId) > maxWidth) {
                    maxWidth = textLayout.getLineWidth(lineId)
                }
            }

            val finalTextWidth = ceil(maxWidth).toInt()

            // For example, a widest line of 120.3 px rounds up to 121, and compound padding of 16
            // on each side gives an at-most limit of 153.
            val finalWidth = compoundPaddingLeft + finalTextWidth + compoundPaddingRight
            widthSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthSpec, heightMeasureSpec)
    }
}
