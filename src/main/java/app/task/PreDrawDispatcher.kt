/*
 * Pre-draw listener that, by type, defers to one of two static checks or lowers a TextView's
 * maxLines until its last shown line fits inside the padded height. Returning false cancels the
 * current draw so the view lays out again with the new line limit. Once the limit no longer
 * changes, the listener stored in the controller is removed and drawing goes ahead.
 */
package app.task

import android.view.ViewTreeObserver
import com.chartboost.sdk.impl.fc_2
import com.inmobi.media.j3_2

class PreDrawDispatcher(
    val target: Any?,
    val type: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (type) {
            0 -> {
                return fc_2.f(target as fc_2)
            }
            1 -> {
                return j3_2.a(target as j3_2)
            }
            else -> {
                val controller = target as com.yandex.div.internal.widget.c_2
                if (controller.b) {
                    val textView = controller.a
                    val layout = textView.layout
                    if (layout != null) {
                        // Drop lines until the last one fits into the visible height.
                        var min = Math.min(layout.lineCount, textView.height / textView.lineHeight + 1)
                        while (min > 0) {
                            val i = min - 1
                            // A line is kept when its bottom overshoots the content height by at
                            // most 3 pixels.
                            if (layout.getLineBottom(i) -
                                (textView.height - textView.paddingTop - textView.paddingBottom) <= 3
                            ) {
                                break
                            }
                            min = i
                        }
                        val max = Math.max(0, min)
                        if (max != textView.maxLines) {
                            textView.maxLines = max
                            return false
                        }
                        if (controller.c != null) {
                            textView.viewTreeObserver.removeOnPreDrawListener(controller.c)
                            controller.c = null
                        }
                        return true
                    }
                }
                // When the controller flag is off or the text has no layout yet, the draw goes
                // ahead unchanged.
                return true
            }
        }
    }
}
