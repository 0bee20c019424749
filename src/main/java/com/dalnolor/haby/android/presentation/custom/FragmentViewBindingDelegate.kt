package com.dalnolor.haby.android.presentation.custom

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    val bindingFactory: (View) -> T
) {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            // Drops the cached binding when the fragment is destroyed, so its views are no longer
            // held.
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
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
