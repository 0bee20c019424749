package com.dalnolor.haby.android.presentation.custom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

// Routes each observed value to the target chosen by action: a callback for 0..5,
// otherwise a view binding delegate that is cleared when the lifecycle owner goes away.
class ObserverDispatcher<T>(val target: Any, val action: Int) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // Actions 0 to 5 all behave identically.
        when (action) {
            0 -> {
                (target as (T) -> Unit).invoke(value)
            }
            1 -> {
                (target as (T) -> Unit).invoke(value)
            }
            2 -> {
                (target as (T) -> Unit).invoke(value)
            }
            3 -> {
                (target as (T) -> Unit).invoke(value)
            }
            4 -> {
                (target as (T) -> Unit).invoke(value)
            }
            5 -> {
                (target as (T) -> Unit).invoke(value)
            }
            else -> {
                val delegate = target as FragmentViewBindingDelegate<*>
                // A value that is neither null nor a LifecycleOwner throws here.
                val owner = value as LifecycleOwner?
                if (owner == null) {
                    delegate.binding = null
                }
            }
        }
    }
}
