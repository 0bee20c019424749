package com.dalnolor.haby.android.presentation.custom

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val bindingFactory: (View) -> T
) {
    var binding: T? = null

    init {
        // Drops the cached binding once the fragment's view is gone, so its views are no longer held.
        fragment.lifecycle.addObserver(FragmentViewBindingDelegateObserver(this))
    }

    @MainThread
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reuse the cached binding only while it still belongs to the current view
        binding?.let {
            if (it.root === thisRef.view) {
                return it
            }
        }
        // A recreated view gets a fresh binding. Reading before onCreateView or after the view is
        // gone throws.
        val view = thisRef.view
            ?: throw IllegalStateException("Should not attempt to get bindings when the Fragment's view is null.")
        return bindingFactory(view).also { binding = it }
    }
}
