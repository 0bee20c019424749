/*
 * Wraps a checklist row view and hands out its six child views. bind looks each one up with
 * findViewById, without a per-id check or a message naming a missing one.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalnolor.haby.android.R

/** The views of layout item_checklist (a checklist row) that ChecklistAdapter binds. */
class ChecklistItemBinding(
    private val rootView: LinearLayout,
    val imageFlag: ImageView,
    val textTitle: TextView,
    val textDescription: TextView,
    val buttonContainer: View,
    val button: View,
    val textButton: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Makes bind callable as a static method from Java. The cast view as LinearLayout throws
         * ClassCastException for any other root type.
         */
        @JvmStatic
        fun bind(view: View) = ChecklistItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.imageFlag),
            view.findViewById(R.id.textTitle),
            view.findViewById(R.id.textDescription),
            view.findViewById(R.id.buttonContainer),
            view.findViewById(R.id.button),
            view.findViewById(R.id.textButton),
        )
    }
}
