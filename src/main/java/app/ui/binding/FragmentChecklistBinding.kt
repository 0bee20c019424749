/*
 * Binds four views of R.layout.fragment_checklist through bind alone; no inflate is offered, so
 * the caller supplies an already inflated view. findViewById takes each view's type from the
 * matching constructor parameter. Because those parameters are non-null, a missing view fails at
 * construction.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomButton

/** The views of layout fragment_checklist that ChecklistFragment reads. */
class FragmentChecklistBinding(
    private val rootView: FrameLayout,
    val textTitle: TextView,
    val recyclerKeyFacts: RecyclerView,
    val button: CustomButton,
    val containerUploadVideo: FragmentContainerView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Lets Java call FragmentChecklistBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = FragmentChecklistBinding(
            view as FrameLayout,
            view.findViewById(R.id.textTitle),
            view.findViewById(R.id.recyclerKeyFacts),
            view.findViewById(R.id.button),
            view.findViewById(R.id.containerUploadVideo),
        )
    }
}
