package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import viewbinding.viewBinding

/**
 * The fragment view-binding delegate for callers that name the binder as an object.
 */
object CachedAdBase {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, binder: (View) -> T) = fragment.viewBinding(binder)
}
