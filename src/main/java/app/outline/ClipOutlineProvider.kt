/*
 * Supplies a view outline whose shape depends on outlineType, which also decides how target is
 * cast. Type 0 copies a Chip drawable's outline, or makes the outline fully transparent when there
 * is no drawable. Type 1 gives a rounded rectangle of the view's size with a radius read from the
 * fragment's resources. Any other type gives a rounded rectangle whose radius c_2.c computes.
 */
package app.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.chip.Chip
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.yandex.div.core.view2.divs.widgets.c_2

class ClipOutlineProvider constructor(
    val target: Any,
    val outlineType: Int,
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        when (outlineType) {
            0 -> {
                val drawable = (target as Chip).chipDrawable
                if (drawable != null) {
                    // The drawable path assumes a non-null outline and fails on null.
                    drawable.getOutline(outline!!)
                } else {
                    outline!!.alpha = 0f
                }
            }
            1 -> {
                if (outline != null) {
                    outline.setRoundRect(
                        0, 0, view!!.width, view.height,
                        (target as VideoLessonTabFragment).resources.getDimension(2131165336)
                    )
                }
            }
            else -> {
                if (view != null && outline != null) {
                    val width = view.width
                    val height = view.height
                    val radii = (target as c_2).cornerRadii
                    // Only the first corner radius is used, together with the view's current size.
                    val scaledCornerRadius = c_2.c(radii.first(), view.width, view.height)
                    outline.setRoundRect(0, 0, width, height, scaledCornerRadius)
                }
            }
        }
    }

}
