/*
 * A span that hands the paint and its stored typeface to FontUtils.applyTypeface for both drawing
 * and measuring, so measured and drawn text match.
 */
package com.dalnolor.haby.android.presentation.custom

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import font.FontUtils

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(ds: TextPaint) {
        FontUtils.applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        FontUtils.applyTypeface(paint, newType)
    }
}
