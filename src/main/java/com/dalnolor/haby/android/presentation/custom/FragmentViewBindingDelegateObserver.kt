package com.dalnolor.haby.android.presentation.custom

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentViewBindingDelegateObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    // Releases the delegate's state once the fragment's view is destroyed.
    private val observer = ObserverDispatcher<LifecycleOwner?>(delegate, 6)

    override fun onCreate(owner: LifecycleOwner) {
        // The view's lifecycle owner goes back to null once the view is destroyed, which clears the
        // delegate; a recreated view gets a new owner.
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
