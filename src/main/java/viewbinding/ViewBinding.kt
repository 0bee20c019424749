package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dalnolor.haby.android.presentation.custom.FragmentViewBindingDelegate

/** The binding of the fragment's view, made by bindingFactory on first read. */
fun <T : ViewBinding> Fragment.viewBinding(bindingFactory: (View) -> T) = FragmentViewBindingDelegate(this, bindingFactory)
