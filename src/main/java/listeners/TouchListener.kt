package listeners

import android.view.MotionEvent
import android.view.View

/**
 * A text field inside a bottom sheet (kind 3, the report's own words): while a finger is down on it, the sheet does
 * not take the gesture, so the text scrolls and the sheet stays. The field still handles the touch.
 */
class TouchListener(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        return false
    }
}
