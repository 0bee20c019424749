package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import util.DimensionUtils

/** The shadow under a CustomButton: a rounded block in the shadow colour, drawn below the button. */
class ShadowLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setShadow_color(color: Int) {
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = DimensionUtils.dpToPx(6).toFloat()
        }
    }
}
