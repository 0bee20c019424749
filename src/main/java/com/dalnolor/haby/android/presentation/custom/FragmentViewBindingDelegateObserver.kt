package com.dalnolor.haby.android.presentation.custom

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class FragmentViewBindingDelegateObserver(
    private val delegate: FragmentViewBindingDelegate
) : DefaultLifecycleObserver {
    // Releases the delegate's state once the fragment's view is destroyed.
    private val observer = Observer<LifecycleOwner?> { viewLifecycleOwner ->
        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                delegate.clear()
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Each recreated view gets a new lifecycle owner, and each owner gets its own destroy hook
        // that clears the delegate.
        delegate.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // An observeForever observer is never removed automatically. Without this line it would
        // outlive the fragment.
        delegate.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
