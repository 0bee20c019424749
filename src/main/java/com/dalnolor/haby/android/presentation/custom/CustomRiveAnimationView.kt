package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.rive.runtime.kotlin.RiveAnimationView

class CustomRiveAnimationView(
    context: Context,
    attrs: AttributeSet?
) : RiveAnimationView(context, attrs) {

    /**
     * Super is never called, so RiveAnimationView's own touch handling never runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Disable touch events so they are left to the parent view
        return false
    }
}
