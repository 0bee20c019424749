package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The saved key fact's row: a tap on it runs the listener the adapter sets (undoing a pending
 * removal).
 */
class SwipeRow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
