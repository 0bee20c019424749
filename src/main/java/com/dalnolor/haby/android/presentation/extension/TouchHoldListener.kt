/*
 * Tells a tap from a hold on a view. A press schedules the long-press action to run after 200 ms.
 * A release before then cancels it and runs onClick instead, and a release after it skips onClick.
 */
package com.dalnolor.haby.android.presentation.extension

import android.os.Handler
import android.view.MotionEvent
import android.view.View

class TouchHoldListener(
    val onClick: (() -> Unit)?,
    val onLongPress: ((View) -> Unit)?
) : View.OnTouchListener {

    /**
     * Created on the thread that builds the listener, so the delayed long press runs on that
     * thread's looper.
     */
    val handler = Handler()

    var longPressHandled = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onLongPress?.let {
                    handler.postDelayed({
                        it(view)
                        longPressHandled = true
                    }, 200)
                }
            }
            MotionEvent.ACTION_UP  -> {
                // Removing every pending callback stops a long press that hasn't fired yet;
                // longPressHandled then decides whether the release counts as a click.
                handler.removeCallbacksAndMessages(null)
                if (!longPressHandled) onClick?.invoke()
                longPressHandled = false
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacksAndMessages(null)
                longPressHandled = false
            }
        }

        // Returning false leaves the event to the view's own touch handling as well.
        return false
    }

}
